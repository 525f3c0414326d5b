/*
 * Starts a ServerStub on a free loopback port and points RetrofitClient at it, then has
 * Robolectric build and set up the app's launcher activity with native graphics. The finished view
 * tree is walked depth-first to print every text field, and the decor view is drawn into a PNG.
 * BASE_URL is set before setup so that any request made while the activity is created goes to this
 * server.
 */
package com.zenvetec.gkalyanmatka;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetec.gkalyanmatka.api.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import server.ServerStub;

/**
 * The README's start command, not a test: the server stand-in on loopback, then the manifest's
 * launcher screen, whose fields are printed and whose picture is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which port() then reads back.
        ServerStub server = new ServerStub(0, Paths.get("stubs/server/data.json"));
        RetrofitClient.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Server stand-in on " + RetrofitClient.BASE_URL + ", screen: " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        print(root);
        // The decor view has a size only after setup's layout, and createBitmap throws on zero
        // width or height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reached only if nothing above threw.
        server.stop();
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            // An empty field prints its hint instead.
            System.out.println(view.getClass().getSimpleName() + ": " + (field.getText().length() > 0 ? field.getText() : field.getHint()));
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
