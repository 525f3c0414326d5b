package com.zenvetec.gkalyanmatka;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened only while the current hour lies inside the dashboard's withdraw window.
 */
public class ZENVETECWithdrawPoint extends AppCompatActivity {
}
