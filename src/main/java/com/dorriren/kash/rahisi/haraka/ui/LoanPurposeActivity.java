/*
 * Takes the loan purpose the user typed, keeps it in the shared preferences file under purpose,
 * and moves on to the loan application screen, which reads it from there.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorriren.kash.rahisi.haraka.R;

/**
 * Asks what the loan is for; LoanApplicationActivity reads it as the loan's reason.
 */
public class LoanPurposeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_purpose);
    }

    public void savePurpose(View view){

        EditText purposeET = findViewById(R.id.purpose_edittext);
        // Trimming makes input of only spaces count as empty, so it is refused below.
        String purpose = purposeET.getText().toString().trim();

        if (purpose.isEmpty()){
            Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // apply updates the in-memory preferences at once, so the application screen started next
        // already sees the purpose even before the disk write ends.
        getSharedPreferences(getString(R.string.myPreferences), Context.MODE_PRIVATE).edit()
                .putString("purpose", purpose)
                .apply();
        startActivity(new Intent(this, LoanApplicationActivity.class));
    }
}
