/*
 * Shows the start layout and, from its View-taking button handler, opens FirstActivity.
 */
package com.dorriren.kash.rahisi.haraka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorriren.kash.rahisi.haraka.ui.FirstActivity;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    public void onStartButtonClicked(View view){
        startActivity(new Intent(this, FirstActivity.class));
        // Finishing here removes this screen from the back stack, so going back from FirstActivity
        // does not return to it.
        finish();
    }
}
