/*
 * Checks the home screen's navigation and dialogs for an active account. Each tapped entry must
 * start its screen with the expected extras. Home entries must restart the screen over itself, and
 * share entries must open a chooser whose text contains the app name. Back must ask before
 * exiting, the toolbar toggle must open the drawer, and permission results must show a toast only
 * when a grant arrives.
 */
package com.zenvetec.gkalyanmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeSet;

public class MainScreenTest extends AppTest {
    /** Taps the view and names the screen it starts, with the extras it carries. */
    private String opened(int id) {
        // If nothing was started, tap returns null and getComponent throws, which fails the test.
        Intent intent = tap(id);
        StringBuilder opened = new StringBuilder(intent.getComponent().getShortClassName());
        Bundle extras = intent.getExtras();
        // Keys are sorted so the expected string does not depend on Bundle order, and each value
        // prints through toString. For example: .ZENVETECHistory para=0 type=Bid History
        // types=bid.
        if (extras != null) for (String key : new TreeSet<>(extras.keySet())) opened.append(' ').append(key).append('=').append(extras.get(key));
        return opened.toString();
    }

    @Test
    public void eachTapStartsItsScreen() throws Exception {
        screen = home("ravi", RAVI);
        assertEquals(".ZENVETECStarline", opened(R.id.starline));
        assertEquals(".ZENVETECGaliDesawar", opened(R.id.gali));
        assertEquals(".ZENVETECHistory para=0 type=Bid History types=bid", opened(R.id.b1));
        // Two routes to the same history screen, so their intents must be identical.
        assertEquals(".ZENVETECHistory para=0 type=Bid History types=bid", opened(R.id.section8));
        assertEquals(".ZENVETECHistory para=0 type=Winning History types=winning", opened(R.id.section7));
        assertEquals(".ZENVETECProfile", opened(R.id.section2));
        assertEquals(".ZENVETECGameRates games=0", opened(R.id.b2));
        assertEquals(".ZENVETECGameRates games=0", opened(R.id.section12));
        assertEquals(".ZENVETECBank", opened(R.id.section9));
        assertEquals(".ZENVETECHowPlay", opened(R.id.section10));
        assertEquals(".ZENVETECContactus", opened(R.id.section11));
        assertEquals(".ZENVETECContactus", opened(R.id.b4));
        assertEquals(".ZENVETECWallet", opened(R.id.b3));
        // These two entries restart the home screen itself with only CLEAR_TOP set.
        for (int id : new int[]{R.id.section1, R.id.b5}) {
            Intent self = tap(id);
            assertEquals(screen.getComponentName(), self.getComponent());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, self.getFlags());
        }
        for (int id : new int[]{R.id.section13, R.id.section14}) {
            // The chooser wraps the send intent, which is read back from EXTRA_INTENT.
            Intent chooser = tap(id);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // Only checks that the app name appears in the text, not the full message.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getString(R.string.app_name)));
        }
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        screen = home("ravi", RAVI);
        // Back does not finish the activity; it shows a confirmation dialog first.
        screen.onBackPressed();
        AlertDialog dialog = dialog("Are You Sure You Want To Exit ?");
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !dialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // The positive button finishes the activity.
        dialog("Are You Sure You Want To Exit ?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
    }

    @Test
    public void toolbarToggleOpensDrawer() throws Exception {
        screen = home("ravi", RAVI);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, finding the navigation toggle by type
        // rather than by ID.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // No frames are drawn here, so the drawer's slide is stepped as a frame would step it.
        await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void grantedPermissionsShowTheirToast() throws Exception {
        screen = home("ravi", RAVI);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // Request code 1001 with a granted result shows the general permission toast.
        screen.onRequestPermissionsResult(1001, new String[]{Manifest.permission.POST_NOTIFICATIONS}, granted);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        // Code 10001 is the storage request and shows a different toast.
        screen.onRequestPermissionsResult(10001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted);
        assertEquals("Storage Permission Granted", ShadowToast.getTextOfLatestToast());
        // Empty arrays, as when a request is interrupted, must not add a third toast, so the count
        // stays at two.
        screen.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
