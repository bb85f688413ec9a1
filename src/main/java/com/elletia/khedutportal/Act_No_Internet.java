/*
 * Displays the activity__no__internet layout and nothing else, with no state or handlers.
 */
package com.elletia.khedutportal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Act_No_Internet extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__no__internet);
    }
}
