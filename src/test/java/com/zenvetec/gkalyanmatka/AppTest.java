/*
 * Base class for the Robolectric tests. Before each test it copies the server fixture files into a
 * temporary folder, starts ServerStub over that copy, and points RetrofitClient at the server's
 * port. It stops the server after the test. Subclasses drive screens through helpers that store
 * credentials, wait for the home screen's first load, click views, read the next started activity,
 * rewrite the served JSON, and poll conditions while advancing the main looper.
 */
package com.zenvetec.gkalyanmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.gkalyanmatka.api.RetrofitClient;
import com.zenvetec.gkalyanmatka.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ServerStub;

/** Runs each test against the server stand-in, serving a copy of stubs/server that the test may edit. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Token the fixture data accepts for the main test account; tests pass other strings to get a
     * refused dashboard.
     */
    static final String RAVI = "tok-ravi-7f3a";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created anew by startServer for each test and shut down by stopServer; tests may also stop
     * it early to make the server unreachable.
     */
    ServerStub server;
    /**
     * The copied data.json that the server reads. Changes made with edit appear in the next
     * request, which the pull test relies on.
     */
    Path data;
    Application app;
    /**
     * Set by each test to the screen that tap acts on.
     */
    ZENVETECMain_Screen screen;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Copies every fixture file into the per-test folder, so changes never touch the shared
        // fixtures. If the directory is missing, listFiles returns null and this line throws.
        for (File file : new File("stubs/server").listFiles()) Files.copy(file.toPath(), folder.getRoot().toPath().resolve(file.getName()));
        data = folder.getRoot().toPath().resolve("data.json");
        // Port 0 is passed, and the port actually used is read back from the server on the next
        // line.
        server = new ServerStub(0, data);
        // BASE_URL is static and the client is rebuilt on every call, so this port applies to the
        // next request a screen makes.
        RetrofitClient.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void edit(String from, String to) throws Exception {
        // Plain text replacement over the whole file. If from does not occur, the file is
        // rewritten unchanged and the test carries on without any signal.
        Files.writeString(data, Files.readString(data).replace(from, to));
    }

    /** Opens the home screen for the stored user, as after a login, and waits for its first answer. */
    ZENVETECMain_Screen home(String username, String token) throws Exception {
        // Uses the same keys the login screen writes, so the home screen finds a logged-in user.
        ShareprefManager.setExamData("USERNAME", username, app);
        ShareprefManager.setExamData("TOKEN", token, app);
        return open(Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get());
    }

    ZENVETECMain_Screen open(ZENVETECMain_Screen screen) throws Exception {
        // The progress view becoming GONE marks the end of the first dashboard request, whether it
        // succeeded or failed.
        await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Discards any activity started while loading, so next() reports only activities started
        // by later taps.
        shadowOf(app).clearNextStartedActivities();
        return screen;
    }

    Intent next() {
        // Returns and removes the oldest started intent not yet read, or null if none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    Intent tap(int id) {
        // performClick runs the listener synchronously, so any intent it starts is already
        // recorded when next() reads it.
        screen.findViewById(id).performClick();
        return next();
    }

    String stored(String key) {
        return ShareprefManager.getExamData(key, app);
    }

    AlertDialog dialog(String message) {
        // The most recently created dialog must be an AlertDialog, or the cast throws.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * Polls up to 500 times, each time sleeping 10 ms and then running main-looper tasks due
     * within 10 ms. That gives 500 × 10 ms, about 5 seconds, before the assertion fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            // The real sleep gives OkHttp's background thread time to finish; idleFor then runs
            // the callback it posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }
}
