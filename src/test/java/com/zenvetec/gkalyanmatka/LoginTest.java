/*
 * Drives the login screen against the fixture server: it fills in the credentials and clicks
 * login. On success it builds the home screen from the intent the login started and reads its
 * welcome text. The tests cover a correct password, a wrong password followed by an unreachable
 * server, and a logout followed by a second account's login.
 */
package com.zenvetec.gkalyanmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    /**
     * start may be null, in which case Robolectric builds the activity with a default intent.
     */
    private ZENVETECLogin login(Intent start, String username, String password) {
        ZENVETECLogin screen = Robolectric.buildActivity(ZENVETECLogin.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.username)).setText(username);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        // The click only enqueues the call; callers must wait for its result.
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    /** Logs in and opens the home screen that the login starts. */
    private String welcome(Intent start, String username, String password) throws Exception {
        login(start, username, password);
        // A one-element array lets the lambda hand the intent out. next() removes the intent it
        // returns, so it can be read only once.
        Intent[] home = new Intent[1];
        await(() -> (home[0] = next()) != null);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home[0].getFlags());
        // Robolectric records started intents but does not launch them, so the home screen is
        // built from this intent by hand.
        ZENVETECMain_Screen screen = open(Robolectric.buildActivity(ZENVETECMain_Screen.class, home[0]).setup().get());
        return ((TextView) screen.findViewById(R.id.names)).getText().toString();
    }

    @Test
    public void rightPasswordOpensTheUsersHome() throws Exception {
        assertEquals("Welcome\nRavi Kumar", welcome(null, "ravi", "ravi123"));
    }

    @Test
    public void wrongPasswordOrNoServerStoresNothing() throws Exception {
        // A valid password from a different account, so the server refuses this login.
        ZENVETECLogin screen = login(null, "ravi", "sita456");
        await(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        // A second click on the same screen after the server stops reaches the failure callback.
        screen.findViewById(R.id.login).performClick();
        await(() -> "Login failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", stored("USERNAME") + stored("TOKEN"));
        assertNull(next());
        // Neither failure closes the login screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logoutThenAnotherUserSeesTheirHome() throws Exception {
        welcome(null, "ravi", "ravi123");
        // Logs out from a fresh home screen. next() then returns the login intent, which the
        // second welcome starts from.
        open(Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get()).findViewById(R.id.section15).performClick();
        // The welcome must name the second account, which shows the stored credentials were
        // replaced.
        assertEquals("Welcome\nSita Devi", welcome(next(), "sita", "sita456"));
    }
}
