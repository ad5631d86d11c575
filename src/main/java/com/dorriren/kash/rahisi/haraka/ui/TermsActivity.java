/*
 * Displays the fixed terms and conditions layout and holds no state.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorriren.kash.rahisi.haraka.R;

/**
 * Shows the terms and conditions.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
    }
}
