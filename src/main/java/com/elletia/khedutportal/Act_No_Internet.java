package com.elletia.khedutportal;

import android.os.Bundle;

import b.b.k.m_2;

public class Act_No_Internet extends m_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__no__internet);
    }
}
