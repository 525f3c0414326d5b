/*
 * Checks what the home screen shows and does after its dashboard call, using fixture data that
 * single tests rewrite. An active account must get its welcome text, balance, notice, game list,
 * contacts and slider, and must have values copied into preferences. An inactive account instead
 * sees an image list and a delete-account option. Further tests cover a refused or unreachable
 * server, reloading by pull-to-refresh, buttons starting their screens, the time window that gates
 * withdrawal, the call-permission request, the chat app check and logout.
 */
package com.zenvetec.gkalyanmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DashboardTest extends AppTest {
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Pulls to refresh. Without drawn frames the pull's spinner animation never ends, so its
     * listener is called as that animation's end would call it. */
    private void pull() throws Exception {
        SwipeRefreshLayout layout = screen.findViewById(R.id.pullToRefresh);
        // mListener is a private field of SwipeRefreshLayout, so reflection reads the listener the
        // screen registered; if the library renamed it, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // The listener itself must turn the spinner on; the wait below passes only once the
        // reload's answer turns it off again.
        assertTrue(layout.isRefreshing());
        await(() -> !layout.isRefreshing());
    }

    @Test
    public void activeUserSeesTheirDashboard() throws Exception {
        screen = home("ravi", RAVI);
        assertEquals("Welcome\nRavi Kumar", text(R.id.names));
        assertEquals("1500", text(R.id.points));
        assertEquals("Results are updated every evening", text(R.id.mtext));
        // The count comes from the adapter's list, not from laid-out rows, so it holds before any
        // layout pass.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("+91 9000011111", text(R.id.whatsapptext));
        assertEquals("+91 9000022222", text(R.id.calltext));
        for (int id : new int[]{R.id.extraa, R.id.rules, R.id.points, R.id.navs}) assertEquals(View.VISIBLE, shown(id));
        for (int id : new int[]{R.id.progress, R.id.sectiondelete, R.id.newlayout}) assertEquals(View.GONE, shown(id));
        // The screen copies dashboard values into preferences under its own keys, such as the
        // withdraw opening time under WOPEN.
        assertEquals("1500", stored("wallet"));
        assertEquals("10:00", stored("WOPEN"));
        assertEquals("7000", stored("star44"));
        assertEquals("matkaboard@upi", stored("payupi"));
        ViewGroup slider = screen.findViewById(R.id.slider);
        assertEquals(2, slider.getChildCount());
        // Glide loads asynchronously, so the drawable has to be awaited rather than checked at
        // once.
        await(() -> ((ImageView) slider.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void inactiveUserSeesImagesAndMayDeleteAccount() throws Exception {
        // A token whose account the fixture data marks as inactive.
        screen = home("sita", "tok-sita-91bc");
        RecyclerView images = screen.findViewById(R.id.recycler_view2);
        // Waits both for the single image row to be laid out and for Glide to fill it.
        await(() -> images.getChildCount() == 1 && ((ImageView) images.getChildAt(0)).getDrawable() != null);
        for (int id : new int[]{R.id.newlayout, R.id.sectiondelete}) assertEquals(View.VISIBLE, shown(id));
        for (int id : new int[]{R.id.extraa, R.id.rules, R.id.points}) assertEquals(View.GONE, shown(id));

        screen.findViewById(R.id.sectiondelete).performClick();
        AlertDialog no = dialog("Do you want to delete your account ?");
        // Declining must leave the token in place and start nothing.
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !no.isShowing());
        assertEquals("tok-sita-91bc", stored("TOKEN"));
        assertNull(next());

        screen.findViewById(R.id.sectiondelete).performClick();
        // Confirming must clear both keys and restart at login in a cleared task.
        dialog("Do you want to delete your account ?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Account Deleted Successfully !".equals(ShadowToast.getTextOfLatestToast()));
        // The concatenation is empty only when both stored values are empty.
        assertEquals("", stored("TOKEN") + stored("USERNAME"));
        Intent login = next();
        assertEquals(".ZENVETECLogin", login.getComponent().getShortClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void refusedOrUnreachableServerOnlyStopsLoading() throws Exception {
        // The server refuses this token, so the screen must stop loading without storing anything.
        screen = home("ravi", "stale-token");
        assertEquals("", stored("wallet"));
        // With no successful answer yet, each of these taps starts nothing.
        for (int id : new int[]{R.id.addmoney, R.id.section3, R.id.rules}) assertNull(tap(id));
        // Once the server stops, both the first load and the pull fail; home still returns because
        // open waits only for the spinner to hide.
        server.stop();
        screen = home("ravi", RAVI);
        pull();
        assertEquals("", stored("wallet"));
    }

    @Test
    public void pullReloadsTheDashboard() throws Exception {
        screen = home("ravi", RAVI);
        // The quoted key and value must match the fixture text exactly, or edit changes nothing
        // and a later assertion fails.
        edit("\"wallet\": \"1500\"", "\"wallet\": \"2750\"");
        edit("\"Results are updated every evening\"", "\"\"");
        pull();
        assertEquals("2750", text(R.id.points));
        // An empty notification hides the notice view instead of showing blank text.
        assertEquals(View.GONE, shown(R.id.mtext));
        // This matches only because the previous edit left the value empty; the notice then shows
        // again.
        edit("\"notification\": \"\"", "\"notification\": \"Market closed today\"");
        pull();
        assertEquals(View.VISIBLE, shown(R.id.mtext));
        assertEquals("Market closed today", text(R.id.mtext));
    }

    @Test
    public void activeAccountOpensWalletAndAddPoint() throws Exception {
        screen = home("ravi", RAVI);
        // For an active account these taps start real screens, while the refused case above starts
        // none.
        assertEquals(".ZENVETECAddPoint", tap(R.id.addmoney).getComponent().getShortClassName());
        assertEquals(".ZENVETECWallet", tap(R.id.section3).getComponent().getShortClassName());
        assertEquals(".ZENVETECWallet", tap(R.id.rules).getComponent().getShortClassName());
    }

    @Test
    public void withdrawOpensOnlyInsideItsWindow() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Moves the fixture's 10:00 to 18:00 window to one hour before and two hours after now.
        // For example, at 14:xx it becomes 13:00 to 16:00, which contains the current time.
        edit("\"wot\": \"10:00\", \"wct\": \"18:00\"", "\"wot\": \"" + (hour - 1) + ":00\", \"wct\": \"" + (hour + 2) + ":00\"");
        screen = home("ravi", RAVI);
        assertEquals(".ZENVETECWithdrawPoint", tap(R.id.withdraw).getComponent().getShortClassName());
        // These two edits move the window ahead, to 16:00 to 17:00 at 14:xx, so the current time
        // falls before it. Each edit matches only its own key.
        edit("\"wot\": \"" + (hour - 1), "\"wot\": \"" + (hour + 2));
        edit("\"wct\": \"" + (hour + 2), "\"wct\": \"" + (hour + 3));
        screen = home("ravi", RAVI);
        assertNull(tap(R.id.withdraw));
        // The toast quotes the window exactly as the fixture holds it.
        assertEquals("Withdraw Will be possible from " + (hour + 2) + ":00 to this " + (hour + 3) + ":00 time", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callAsksForThePermissionFirst() throws Exception {
        screen = home("ravi", RAVI);
        // Without the permission, the first tap only asks for it, with request code 1.
        assertNull(tap(R.id.call));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Once the permission is granted, the same tap dials the fixture's call number directly
        // with ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = tap(R.id.call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000022222", call.getDataString());
    }

    @Test
    public void whatsappOpensTheChatWhenInstalled() throws Exception {
        screen = home("ravi", RAVI);
        // With the chat app's package absent, the tap shows a toast instead of starting anything.
        assertNull(tap(R.id.whatsapp));
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager is enough to pass the screen's
        // installed check.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        Intent chat = tap(R.id.whatsapp);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The number goes into the URL exactly as stored, including the plus sign and the space.
        assertEquals("https://api.whatsapp.com/send?phone=+91 9000011111", chat.getDataString());
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        screen = home("ravi", RAVI);
        // section15 is the logout entry.
        Intent login = tap(R.id.section15);
        assertEquals("", stored("TOKEN") + stored("USERNAME"));
        assertEquals(".ZENVETECLogin", login.getComponent().getShortClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
