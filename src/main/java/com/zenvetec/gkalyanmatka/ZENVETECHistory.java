package com.zenvetec.gkalyanmatka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Bid or winning history, titled by the "type" it is sent.
 */
public class ZENVETECHistory extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers send "Bid History" or "Winning History". A start without "type" leaves the title
        // null.
        setTitle(getIntent().getStringExtra("type"));
    }
}
