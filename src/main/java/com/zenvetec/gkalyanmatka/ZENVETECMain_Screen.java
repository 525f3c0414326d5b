/*
 * Main screen after login: a dashboard hub that loads account data from the server and routes taps
 * to the app's other screens. onCreate asks for the notification and storage permissions, wires
 * static click listeners that launch other activities, then calls func(), which sends the
 * dashboard request; pull-to-refresh calls func() again. The asynchronous response fills the
 * greeting, wallet text, ticker, game list and slider, sets accountFlag and the contact numbers,
 * and copies many server values into shared preferences for other screens. Listeners made in
 * onCreate read those fields at tap time, so they act only after a successful response.
 */
package com.zenvetec.gkalyanmatka;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.gkalyanmatka.ZENVETECAdapter.ImageAdapter;
import com.zenvetec.gkalyanmatka.ZENVETECAdapter.Referal;
import com.zenvetec.gkalyanmatka.ZENVETECAdapter.SliderAdapter;
import com.zenvetec.gkalyanmatka.api.RetrofitClient;
import com.zenvetec.gkalyanmatka.api.api;
import com.zenvetec.gkalyanmatka.model.Basic_SendData;
import com.zenvetec.gkalyanmatka.model.DashboardResponse;
import com.zenvetec.gkalyanmatka.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are shared between the listeners wired in onCreate and the dashboard callback in func();
 * the callback writes them and the listeners read them later.
 */
public class ZENVETECMain_Screen extends AppCompatActivity {
    /**
     * Support numbers from the last successful response, kept without the "+91 " prefix that the
     * visible labels add.
     */
    String whatsppvalue = null, callvalue = null;
    LinearLayout home, report, profile;
    /**
     * "0" for an active account and "1" for an inactive one, set only by a successful dashboard
     * response; wallet and add-money taps check for "0".
     */
    String accountFlag = null;
    ImageView home_i, report_i, profile_i;
    TextView home_t, report_t, profile_t;
    /**
     * The spinner is turned on in onRefresh and turned off in every callback path of func():
     * success, unsuccessful body and failure.
     */
    SwipeRefreshLayout pullToRefresh;
    /**
     * Kept in a field so a repeat call of func() can detach the previous toggle before it creates
     * a new one.
     */
    ActionBarDrawerToggle toggle;

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation. Only "Yes" finishes the activity;
        // "No" has no listener, so it just dismisses the dialog. setCancelable(false) means back
        // or an outside touch cannot close the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are You Sure You Want To Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZENVETECMain_Screen.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main_screen);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        // A refresh sends a fresh request through func(); nothing here stops the spinner, which
        // the request's callbacks do.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                func();
            }
        });
        // Request code 1001 is matched in onRequestPermissionsResult to show a toast when this
        // permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
        }
        Button starline = findViewById(R.id.starline);
        Button gali = findViewById(R.id.gali);

        LinearLayout whatsapp = findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // whatsppvalue stays null until a dashboard load succeeds, and the tap does nothing
                // until then.
                if (whatsppvalue == null) return;
                String contact = "+91 " + whatsppvalue; // use country code with your phone number
                // The phone text, space included, is appended directly to the query string.
                String url = "https://api.whatsapp.com/send?phone=" + contact;
                try {
                    PackageManager pm = getPackageManager();
                    // Called only as a presence check. When the package is not installed it throws
                    // NameNotFoundException, so control jumps to the toast before any intent is
                    // built.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(ZENVETECMain_Screen.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        // The starline and gali buttons open their screens with no extras.
        starline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECStarline.class);
                startActivity(intent);
            }
        });
        gali.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGaliDesawar.class);
                startActivity(intent);
            }
        });
        LinearLayout layout1 = findViewById(R.id.section1);
        layout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Relaunches this same activity from a copy of its own starting intent. CLEAR_TOP
                // removes any activities stacked above it; whether the current instance is reused
                // or recreated depends on its launch mode.
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Request code 10001 is matched in onRequestPermissionsResult for the storage toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
        }

        LinearLayout layout2 = findViewById(R.id.section2);
        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // b1 and section8 open the history screen with identical extras; section7 differs
                // only in the "type" and "types" values.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "bid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });
        // section2 opens the profile screen with no extras.
        layout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECProfile.class);
                startActivity(intent);
            }
        });
        // section3, b3 and the rules image all apply the same active-account gate before opening
        // the wallet.
        LinearLayout layout3 = findViewById(R.id.section3);
        layout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Wallet opens only for an active account. The check is null-safe because
                // accountFlag is null until the dashboard responds.
                if ("0".equals(accountFlag)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class);
                    startActivity(intent);
                }
            }
        });
        LinearLayout layout7 = findViewById(R.id.section7);
        layout7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "winning");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });
        RelativeLayout b2 = findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // b2 and section12 launch the game-rates screen with the same "games" extra.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
                intent.putExtra("games", "0");
                startActivity(intent);
            }
        });
        LinearLayout layout8 = findViewById(R.id.section8);
        layout8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "bid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });
        LinearLayout layout9 = findViewById(R.id.section9);
        layout9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // section9 opens the bank screen with no extras.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECBank.class);
                startActivity(intent);
            }
        });
        LinearLayout layout10 = findViewById(R.id.section10);
        layout10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // section10 opens the how-to-play screen with no extras.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHowPlay.class);
                startActivity(intent);
            }
        });
        LinearLayout layout12 = findViewById(R.id.section12);
        layout12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
                intent.putExtra("games", "0");
                startActivity(intent);
            }
        });
        LinearLayout layout11 = findViewById(R.id.section11);
        layout11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // section11 and b4 both open the contact screen.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECContactus.class);
                startActivity(intent);
            }
        });
        RelativeLayout b4 = findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECContactus.class);
                startActivity(intent);
            }
        });
        RelativeLayout b5 = findViewById(R.id.b5);
        b5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same self-relaunch as section1.
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout layout13 = findViewById(R.id.section13);
        layout13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds a plain-text share through the system chooser. The empty catch swallows
                // any exception, so a failure leaves no visible trace.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus\n\n";
                    shareMessage = shareMessage + "https://sharelink.example" + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        RelativeLayout b3 = findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same gate as section3: opens the wallet only when accountFlag is "0".
                if ("0".equals(accountFlag)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class);
                    startActivity(intent);
                }
            }
        });
        LinearLayout layout14 = findViewById(R.id.section14);
        // Duplicates the share action of section13.
        layout14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus\n\n";
                    shareMessage = shareMessage + "https://sharelink.example" + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }

            }
        });
        LinearLayout layout15 = findViewById(R.id.section15);
        layout15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECLogin.class);
                // Logout blanks the stored token and username, so a later func() call would send
                // empty credentials.
                ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
                // NEW_TASK with CLEAR_TASK empties the task, including this activity, so back
                // cannot return here after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


        // The first dashboard load. Later loads come only from pull-to-refresh or a relaunch of
        // this activity.
        func();

    }

    /**
     * Runs on every load and refresh. It looks views up again, reinstalls the toolbar and drawer
     * toggle, and sends the dashboard request. The callback fills the screen asynchronously, after
     * this method has returned. Each repeat call replaces the earlier click listeners rather than
     * adding to them, because setOnClickListener keeps only one listener per view.
     */
    private void func() {

        SliderView sliderView = findViewById(R.id.slider);
        // retrieve token and username from shared preferences
        final String token = ShareprefManager.getExamData("TOKEN", this);
        final String username = ShareprefManager.getExamData("USERNAME", this);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView2 = findViewById(R.id.recycler_view2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager2);
        final ImageView imageView = findViewById(R.id.rules);
        LinearLayout nav_view = findViewById(R.id.navs);
        final LinearLayout layout = findViewById(R.id.extra);
        final LinearLayout sectiondelete = findViewById(R.id.sectiondelete);
        final RelativeLayout progressBar = findViewById(R.id.progress);
        final Button addMoney = findViewById(R.id.addmoney);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the toolbar as the action bar on each call and hides its title text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon. syncState sets the icon to
        // the drawer's current open state. The toggle of an earlier call is removed first.
        if (toggle != null) drawer.removeDrawerListener(toggle);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Builds the api interface from the shared Retrofit instance each time func() runs.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        final TextView names = findViewById(R.id.names);
        // The request body carries the stored username, the token, the subdomain string resource
        // and an empty fourth value.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), ""));

        // enqueue runs the request in the background and returns at once. The callbacks then touch
        // views and fields, which Retrofit delivers on the main thread on Android by default.
        call.enqueue(new Callback<DashboardResponse>() {
            public void onResponse(Call<DashboardResponse> call, final Response<DashboardResponse> response) {


                // A null body or a false status only hides the progress view. The screen, the
                // preferences and accountFlag keep their previous values.
                if (response.body() != null && response.body().isStatus()) {

                    // flag stays "0" (active) unless the account text is exactly "Inactive" or
                    // "inactive". For example, "INACTIVE" or "Suspended" keeps "0".
                    String flag = "0";

                    ImageView wallet = findViewById(R.id.rules);
                    LinearLayout extraa = findViewById(R.id.extraa);
                    TextView txt = findViewById(R.id.points);
                    RelativeLayout newlayout = findViewById(R.id.newlayout);

                    String accountstatus = response.body().getAccount();
                    if (accountstatus.equals("Inactive") || accountstatus.equals("inactive")) {
                        flag = "1";
                        // The delete dialog's "Yes" shows a toast, blanks the stored token and
                        // username, and opens the login screen in a fresh task, the same local
                        // steps as logout. "No" cancels the dialog.
                        sectiondelete.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ZENVETECMain_Screen.this);
                                builder.setMessage("Do you want to delete your account ?");
                                builder.setTitle("Alert !");
                                builder.setCancelable(false);
                                builder.setPositiveButton("Yes", (dialog, which) -> {
                                    Toast.makeText(ZENVETECMain_Screen.this, "Account Deleted Successfully !", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECLogin.class);
                                    ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                                    ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                });
                                builder.setNegativeButton("No", (dialog, which) -> {
                                    dialog.cancel();
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        });
                        // Only inactive accounts get this second list. It is filled from
                        // getSliders(), a different list from getSlider(), which feeds the slider
                        // further down.
                        ImageAdapter adapter = new ImageAdapter(ZENVETECMain_Screen.this.getBaseContext(), response.body().getSliders(), "");
                        recyclerView2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView2.setHasFixedSize(true);
                        newlayout.setVisibility(View.VISIBLE);

                        // Inactive layout: shows the delete entry and newlayout, and hides extraa,
                        // the wallet icon and the points text.
                        sectiondelete.setVisibility(View.VISIBLE);
                        extraa.setVisibility(View.GONE);
                        wallet.setVisibility(View.GONE);
                        txt.setVisibility(View.GONE);
                    } else {
                        // Active layout: the reverse of the inactive branch, plus nav_view made
                        // visible. recyclerView2 keeps any adapter an earlier inactive response
                        // set, but newlayout hides it.
                        extraa.setVisibility(View.VISIBLE);
                        wallet.setVisibility(View.VISIBLE);
                        txt.setVisibility(View.VISIBLE);
                        sectiondelete.setVisibility(View.GONE);
                        newlayout.setVisibility(View.GONE);
                        nav_view.setVisibility(View.VISIBLE);
                    }
                    // Set only after the branch has chosen the flag, so the Referal adapter below
                    // and every later tap see the same value.
                    accountFlag = flag;
                    // The wallet text is set even for inactive accounts, whose points view is
                    // hidden.
                    txt.setText(response.body().getWallet());
                    // For example, a name "abc" produces the two lines "Welcome" and "abc".
                    String name = "Welcome" + "\n" + response.body().getName();
                    names.setText(name);
                    TextView mtext = findViewById(R.id.mtext);
                    // Selecting the TextView is what lets a marquee ellipsize scroll, if the
                    // layout sets one.
                    mtext.setSelected(true);
                    // An empty notification hides the ticker. A non-empty one sets the text and
                    // shows the ticker again after an empty value has hidden it.
                    if (TextUtils.isEmpty(response.body().getNotification())) {
                        mtext.setVisibility(View.GONE);

                    } else {
                        mtext.setText(response.body().getNotification());
                        mtext.setVisibility(View.VISIBLE);
                    }
                    // The game list adapter receives accountFlag, so its rows are built knowing
                    // whether the account is active.
                    Referal adapter = new Referal(ZENVETECMain_Screen.this.getBaseContext(), response.body().getGame(), accountFlag);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    // whatsppvalue and callvalue are replaced on each successful response; the
                    // labels below show them with a "+91 " prefix.
                    whatsppvalue = response.body().getWhatsapp();
                    TextView whatsapptext = findViewById(R.id.whatsapptext);
                    TextView calltext = findViewById(R.id.calltext);
                    callvalue = response.body().getCall();
                    whatsapptext.setText("+91 " + whatsppvalue);
                    calltext.setText("+91 " + callvalue);

                    // Each successful response installs a new default item animator on the game
                    // list.
                    recyclerView.setItemAnimator(new DefaultItemAnimator());


                    // Re-registered on each successful response, replacing the previous listener
                    // on addMoney.
                    addMoney.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // accountFlag was assigned above, before this listener exists, so it is
                            // not null here.
                            if (accountFlag.equals("0")) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                                startActivity(intent);
                            }
                        }
                    });
                    Button withdraw = findViewById(R.id.withdraw);
                    withdraw.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Reads the withdraw window at tap time from preferences that a
                            // successful response writes further down. The latest load's values
                            // therefore apply, even after a refresh.
                            String wopen = ShareprefManager.getExamData("WOPEN", ZENVETECMain_Screen.this);
                            String wclose = ShareprefManager.getExamData("WCLOSE", ZENVETECMain_Screen.this);
                            try {
                                // Every time is parsed with the "HH:mm" pattern onto the same base
                                // day, so only hours and minutes are compared.
                                SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                                Date openTime = parser.parse(wopen);
                                Date closeTime = parser.parse(wclose);
                                Calendar rightNow = Calendar.getInstance();
                                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                                // The hour and minute are not zero-padded, for example "9:5".
                                // Because the colon separates the fields, "9:5" still parses as
                                // 09:05.
                                Date userDate = parser.parse(Hr + ":" + Mm);
                                // Both bounds are exclusive, and seconds are dropped. With open
                                // "10:00" and close "18:00", a tap at 09:05 or at exactly 10:00
                                // shows the toast, while one at 10:01 opens the withdraw screen.
                                if (userDate.after(openTime) && userDate.before(closeTime)) {
                                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(ZENVETECMain_Screen.this, "Withdraw Will be possible from " + wopen + " to this " + wclose + " time", Toast.LENGTH_SHORT).show();
                                }
                            } catch (ParseException e) {
                                // A stored time that does not fit "HH:mm" only prints the stack
                                // trace; the tap shows nothing.
                                e.printStackTrace();
                            }
                        }
                    });

                    LinearLayout callss = findViewById(R.id.call);
                    callss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL dials directly and needs CALL_PHONE. Without that
                            // permission, the tap only asks for it under request code 1, which
                            // gets no handling or toast below, so the user must tap again after
                            // granting.
                            Intent i = new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + callvalue));
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(i);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }
                    });
                    // These preference writes store values exactly as received, under keys that
                    // other screens read back. Key names must stay in step with those readers.
                    ShareprefManager.setExamData("usercall", response.body().getUsercall(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("upi", response.body().getPaytm(), ZENVETECMain_Screen.this);

                    // Only the first entry of the data list is read; its fields go under the short
                    // keys below.
                    ShareprefManager.setExamData("MB", response.body().getData().get(0).getMbt(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAB", response.body().getData().get(0).getMabt(), ZENVETECMain_Screen.this);
                    // WOPEN and WCLOSE are the values the withdraw listener above parses at tap
                    // time.
                    ShareprefManager.setExamData("WOPEN", response.body().getData().get(0).getWot(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("WCLOSE", response.body().getData().get(0).getWct(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MW", response.body().getData().get(0).getMw(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAW", response.body().getData().get(0).getMaw(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("wallet", response.body().getWallet(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MD", response.body().getData().get(0).getMd(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MDA", response.body().getData().get(0).getMad(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MT", response.body().getData().get(0).getMt(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("MAT", response.body().getData().get(0).getMat(), ZENVETECMain_Screen.this);
                    // Game values are copied one to one, each under a key matching its getter.
                    ShareprefManager.setExamData("digit1", response.body().getDigit1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit2", response.body().getDigit2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit11", response.body().getDigit11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit22", response.body().getDigit22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna1", response.body().getPanna1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna11", response.body().getPanna11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna2", response.body().getPanna2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna22", response.body().getPanna22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna3", response.body().getPanna3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna33", response.body().getPanna33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam1", response.body().getSangam1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam2", response.body().getSangam2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam11", response.body().getSangam11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam22", response.body().getSangam22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit3", response.body().getDigit3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit4", response.body().getDigit4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit5", response.body().getDigit5(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit33", response.body().getDigit33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit44", response.body().getDigit44(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit55", response.body().getDigit55(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star1", response.body().getStar1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star11", response.body().getStar11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star2", response.body().getStar2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star22", response.body().getStar22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star3", response.body().getStar3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star33", response.body().getStar33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star4", response.body().getStar4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star44", response.body().getStar44(), ZENVETECMain_Screen.this);
                    // Contact values are also kept in preferences, besides the labels and fields
                    // set above.
                    ShareprefManager.setExamData("htp", response.body().getHtp(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("call2", response.body().getCall2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("call", response.body().getCall(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("email", response.body().getEmail(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("whatsapp", response.body().getWhatsapp(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);

                    // Only the first payment entry is read.
                    ShareprefManager.setExamData("payname", response.body().getPayment().get(0).getAhn(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("payupi", response.body().getPayment().get(0).getUpi(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("paymc", response.body().getPayment().get(0).getAn(), ZENVETECMain_Screen.this);

                    // The progress view is hidden in each outcome: here, in the else branch and in
                    // onFailure.
                    progressBar.setVisibility(View.GONE);
                    // A new slider adapter is built on each successful response. It cycles left to
                    // right automatically, one slide every 3 seconds.
                    SliderAdapter adapters = new SliderAdapter(ZENVETECMain_Screen.this, response.body().getSlider());
                    sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                    sliderView.setSliderAdapter(adapters);
                    sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
                    sliderView.setAutoCycle(true);
                    sliderView.startAutoCycle();


                } else {
                    progressBar.setVisibility(View.GONE);
                }
                // Runs for both a successful body and an unsuccessful one; onFailure stops the
                // spinner on its own.
                pullToRefresh.setRefreshing(false);
            }

            // Called for network or conversion errors. It only hides the progress view and the
            // spinner, with no message, and the screen keeps the state of the last successful
            // load.
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);

            }

        });
        // Set right after enqueue, before any response. Before the first successful load
        // accountFlag is null, so the null-safe check keeps the tap inert.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ("0".equals(accountFlag)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request asks for one permission, so only the first result is checked. An empty
        // result array, as from a cancelled request, skips both checks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 10001 is the storage request made in onCreate.
        if ((requestCode == 10001) && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            }
        }

        // 1001 is the notification request made in onCreate. The CALL_PHONE request code 1 falls
        // through with no toast.
        if ((requestCode == 1001) && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
