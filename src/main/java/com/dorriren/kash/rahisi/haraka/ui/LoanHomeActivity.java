/*
 * Reads the amount, payable sum and duration that the loan application screen left in the shared
 * preferences file, shows them as one block of text, and opens the loan calculator on request.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorriren.kash.rahisi.haraka.R;

/**
 * Shows the loan just applied for, from the terms LoanApplicationActivity kept in preferences,
 * and opens the loan calculator.
 */
public class LoanHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_home);

        SharedPreferences sp = getSharedPreferences(getString(R.string.myPreferences), MODE_PRIVATE);

        TextView loanTv = findViewById(R.id.loan_tv);
        // Missing keys fall back to 0 and an empty string, so opening this screen before any
        // application shows Amount: 0 and a blank duration.
        loanTv.setText("Your loan application\nAmount: " + sp.getInt("amount", 0)
                + "\nAmount payable: " + sp.getInt("payable", 0)
                + "\nDuration: " + sp.getString("duration", ""));
    }

    public void openCalculator(View view){
        startActivity(new Intent(this, LoanCalculatorActivity.class));
    }
}
