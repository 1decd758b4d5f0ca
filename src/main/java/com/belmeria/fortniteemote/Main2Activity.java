/*
 * Fills the whole screen with activity_main2 in onCreate. super.onCreate runs first because
 * AppCompatActivity needs that before setContentView.
 */
package com.belmeria.fortniteemote;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Second screen, opened by btnBuy on the main screen.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }
}
