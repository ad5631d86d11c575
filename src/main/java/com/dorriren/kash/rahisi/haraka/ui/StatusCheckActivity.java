/*
 * Looks up the LOANS record whose id is the phone kept in the shared preferences file. It writes
 * the record's amount, payable sum and duration into one text view, or shows a message when there
 * is no record or the read fails. All of it starts in onCreate, and the answer arrives later on
 * the success or failure listener.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dorriren.kash.rahisi.haraka.R;

import java.util.Map;

/**
 * Shows the LOANS record of the signed-in phone number, or that there is none.
 */
public class StatusCheckActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_check);

        // Final so the listeners, which run after onCreate has returned, can write to it.
        final TextView statusTv = findViewById(R.id.status_tv);

        String phone = getSharedPreferences(getString(R.string.myPreferences), Context.MODE_PRIVATE)
                .getString(getString(R.string.phoneNumber), "");

        FirebaseFirestore.getInstance().collection("LOANS")
                .document(phone)
                .get()
                .addOnSuccessListener(this, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // A missing record is a successful read, so it gets its own message rather
                        // than the failure one.
                        if (!documentSnapshot.exists()) {
                            statusTv.setText("No loan application found");
                            return;
                        }
                        Map<String, Object> loan = documentSnapshot.getData();
                        // Fields come straight from the raw map, so a record lacking one of them
                        // shows null in its place.
                        statusTv.setText("Loan application received\nAmount: " + loan.get("amount")
                                + "\nAmount payable: " + loan.get("payable")
                                + "\nDuration: " + loan.get("duration"));
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        statusTv.setText("Could not process request");
                    }
                });
    }
}
