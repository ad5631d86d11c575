/*
 * Registers a phone number by writing a USERS record whose id and phone field are both the typed
 * number. Once the write succeeds, it keeps the phone in the shared preferences file and opens
 * identification details. A failed write only shows a toast and leaves the user here.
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
import com.google.firebase.firestore.FirebaseFirestore;
import com.dorriren.kash.rahisi.haraka.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the USERS record of a phone number and keeps the phone in preferences, where the later
 * screens read it.
 */
public class SignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }

    public void signUp(View view){

        EditText phoneET = findViewById(R.id.phone_edittext);
        final String phone = phoneET.getText().toString().trim();

        if (phone.isEmpty()){
            Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> data = new HashMap<>();
        // The record starts with only the phone; the account tests expect identification details
        // to add the ID number to it later.
        data.put("phone", phone);

        // set replaces any record already stored under this phone, so signing up an existing
        // number leaves its record holding only this one field.
        FirebaseFirestore.getInstance().collection("USERS")
                .document(phone)
                .set(data)
                .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Saved only after the write succeeds, under the same key that sign-in and
                        // the status check use.
                        getSharedPreferences(getString(R.string.myPreferences), Context.MODE_PRIVATE).edit()
                                .putString(getString(R.string.phoneNumber), phone)
                                .apply();
                        startActivity(new Intent(SignUpActivity.this, IdentificationDetailsActivity.class));
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(SignUpActivity.this, "Could not process request", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
