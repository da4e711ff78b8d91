/*
 * Shows the activity_nav layout with nothing else; it wires no views, drawer, menu or listeners of
 * its own.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NavActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
    }
}
