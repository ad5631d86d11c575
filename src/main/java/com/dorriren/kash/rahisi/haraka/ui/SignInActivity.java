/*
 * Signs a returning user in by phone number. It looks up the USERS record whose id is the typed
 * phone. Only when that record exists does it keep the phone in the shared preferences file and
 * open identification details. The lookup is asynchronous, so the success and failure listeners,
 * tied to this activity, handle the outcome.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dorriren.kash.rahisi.haraka.R;

/**
 * Lets a phone number with a USERS record back in, keeping the phone in preferences as sign-up
 * does.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
    }

    public void signIn(View view){

        EditText phoneET = findViewById(R.id.phone_edittext);
        // Final so the success listener can store this same phone once the lookup returns.
        final String phone = phoneET.getText().toString().trim();

        if (phone.isEmpty()){
            Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
            return;
        }

        FirebaseFirestore.getInstance().collection("USERS")
                .document(phone)
                .get()
                .addOnSuccessListener(this, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // A missing record is still a successful read, so an unknown number ends
                        // here with a toast, and nothing is stored or opened.
                        if (!documentSnapshot.exists()) {
                            Toast.makeText(SignInActivity.this, "No account found for this number", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Stored under the phoneNumber string resource as key, the same key
                        // sign-up writes and the status check reads.
                        getSharedPreferences(getString(R.string.myPreferences), Context.MODE_PRIVATE).edit()
                                .putString(getString(R.string.phoneNumber), phone)
                                .apply();
                        startActivity(new Intent(SignInActivity.this, IdentificationDetailsActivity.class));
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed read, as opposed to a number with no record, lands here, and
                        // the user stays on this screen.
                        Toast.makeText(SignInActivity.this, "Could not process request", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
