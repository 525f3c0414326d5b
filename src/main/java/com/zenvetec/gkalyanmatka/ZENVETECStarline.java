package com.zenvetec.gkalyanmatka;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Started from the home screen's starline tap, with no extras.
 */
public class ZENVETECStarline extends AppCompatActivity {
}
