/*
 * Drives the home dashboard. onCreate binds the menu tiles and social buttons. loadDashboard then
 * posts the stored login and app version to the Dashboard endpoint; on a successful reply it fills
 * the screen, binds the buttons that depend on the reply, and copies many server settings into
 * shared preferences for other screens. Fields set from that reply (links, how-to-play texts,
 * account flag) are read later by click handlers, so they stay null until the first successful
 * reply. loadDashboard runs again on pull-to-refresh, the refresh button, every onResume and the
 * game list adapter's refresh callbacks.
 */
package com.lannolia.mahakalmatka;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lannolia.mahakalmatka.Adapter.GReferal;
import com.lannolia.mahakalmatka.Adapter.Referal;
import com.lannolia.mahakalmatka.Adapter.SliderAdapter;
import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.Basic_SendData;
import com.lannolia.mahakalmatka.model.DashboardGame;
import com.lannolia.mahakalmatka.model.DashboardPayment;
import com.lannolia.mahakalmatka.model.DashboardResponse;
import com.lannolia.mahakalmatka.model.DashboardResponseData;
import com.lannolia.mahakalmatka.model.DashboardSlider;
import com.lannolia.mahakalmatka.model.RegistrationResponse;
import com.lannolia.mahakalmatka.model.TransferSendData;
import com.lannolia.mahakalmatka.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for both game adapters, so their refresh callbacks can reload
 * the dashboard.
 */
public class Main_Screen extends AppCompatActivity implements Referal.OnItemClickListener , GReferal.OnItemClickListener {
/**
 * Set from the dashboard reply and passed to AddPoint as an extra; telegramurl is checked for null
 * and blank before use.
 */
String addfundtxt,telegramurl;
String youtubeurl;
String instaurl;
String facebookurl;
/**
 * Request code that ties the notification permission request to its result in
 * onRequestPermissionsResult.
 */
private static final int NOTIFICATION_PERMISSION_CODE = 101;
    TextView refreshbtn;
/**
 * WhatsApp number and call number from the last successful reply; the contact handlers read these
 * fields rather than the reply, so each refresh takes effect without rebinding.
 */
String whatsppvalue=null;
String callvalue=null;
    ImageView teligramimg,facebookimg,instaimg,youtubeimg;
/**
 * Account flag from the dashboard: "0" for an active account, "1" for an inactive one, and null
 * until the first successful reply. The wallet and add-money handlers act only when it is "0".
 */
String accountFlag =null;
    /**
     * Filled from the reply and forwarded to HowToPlayPage and the top link card; null until the
     * dashboard has loaded.
     */
    String howtoplay,withdrowvideourl,depositevideourl,howtoplaypage,btn_textLink;
   LinearLayout howtoplaylay;
    SwipeRefreshLayout pullToRefresh;
    TextView btn_text;
    /**
     * Card that holds the server-supplied button text; it is shown only when that text is
     * non-empty and opens btn_textLink.
     */
    CardView nlink;
    /**
     * Back closes the overlay panels one at a time, in a fixed order: menu (extra), then contact,
     * then profile. Only when none is visible does it ask before finishing.
     */
    @Override
    public void onBackPressed() {

        LinearLayout extra = findViewById(R.id.extra);
        RelativeLayout contactscreen=findViewById(R.id.contactscreen);

        LinearLayout profilescreen = findViewById(R.id.profilescreen);

        if (extra.getVisibility() == View.VISIBLE) {
            extra.setVisibility(View.GONE);
        }
        else if (contactscreen.getVisibility() == View.VISIBLE) {
            contactscreen.setVisibility(View.GONE);
        }

        else if (profilescreen.getVisibility() == View.VISIBLE) {
            profilescreen.setVisibility(View.GONE);
        }else {
            // The dialog cannot be dismissed by tapping outside it, so the user must choose Yes or
            // No; No closes it without action.
            new AlertDialog.Builder(this)
                    .setMessage("Are You Sure You Want To Exit ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }

    }
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be looked up after setContentView, because every findViewById below depends
        // on this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        pullToRefresh=findViewById(R.id.pullToRefresh);
       refreshbtn= findViewById(R.id.refreshbtn);
        instaimg=findViewById(R.id.imginsta);
        facebookimg=findViewById(R.id.imgfacebook);
        youtubeimg=findViewById(R.id.imgyoutube);
        teligramimg=findViewById(R.id.imgTelegram);
       howtoplaylay=findViewById(R.id.howtoplayclick);
       btn_text=findViewById(R.id.btn_text);
       nlink=findViewById(R.id.nlink);
        // On Android 13 and later this asks for notification permission before the push token is
        // registered, so topic messages can be shown.
        requestNotificationPermission();
        try {
            // All push setup sits in one try, so any failure here is ignored and the rest of the
            // screen still loads.
            FirebaseMessaging.getInstance().subscribeToTopic("mahakalUsers");
            // The token arrives asynchronously. It is always cached under FCM_TOKEN, but it is
            // sent to the server only when a login token and username are stored.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(fcmToken -> {
                        if (!TextUtils.isEmpty(fcmToken)) {
                            ShareprefManager.setExamData("FCM_TOKEN", fcmToken, this);
                            String authToken = ShareprefManager.getExamData("TOKEN", this);
                            String mobileNumber = ShareprefManager.getExamData("USERNAME", this);
                            // Skips the upload for a logged-out user. Both values are cleared to
                            // empty strings on logout, so isEmpty catches that case too.
                            if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(mobileNumber)) {
                                api apiInterfaceToken = RetrofitClient.getRetrofit().create(api.class);
                                // Sends the auth token, mobile number and push token together with
                                // the subdomain string; the server's reply and any failure are
                                // ignored.
                                apiInterfaceToken.SAVE_FCM_TOKEN(
                                        new TransferSendData(authToken, mobileNumber, fcmToken, "", getString(R.string.subdomain))
                                ).enqueue(new Callback<RegistrationResponse>() {
                                    @Override
                                    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {}
                                    @Override
                                    public void onFailure(Call<RegistrationResponse> call, Throwable t) {}
                                });
                            }
                        }
                    });
        } catch (Exception ignored) {}
       // Manual refresh shows the swipe spinner first, so the user sees the same progress state as
       // a pull gesture; loadDashboard clears it when the call ends.
       refreshbtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               pullToRefresh.setRefreshing(true);
               loadDashboard();
           }
       });

       // Home tile: restarts this activity from its own launch intent, and CLEAR_TOP drops any
       // screens stacked above it.
       LinearLayout layout1 = findViewById(R.id.section1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                      Intent intent = new Intent(getIntent());
                      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      startActivity(intent);

            }
        });


        // Withdraw tile: opens WithdrawPoint only inside the window stored under WOPEN and WCLOSE,
        // otherwise it shows the window in 12-hour form.
        LinearLayout layout33 = findViewById(R.id.section33);
        layout33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String wOpen = ShareprefManager.getExamData("WOPEN", Main_Screen.this);
                String wClose = ShareprefManager.getExamData("WCLOSE", Main_Screen.this);
                // Before any dashboard reply has stored the window, the defaults 10:00 to 20:00
                // apply.
                if (TextUtils.isEmpty(wOpen)) wOpen = "10:00";
                if (TextUtils.isEmpty(wClose)) wClose = "20:00";
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat dispFmt = new SimpleDateFormat("hh:mm a");
                    Date open = parser.parse(wOpen);
                    Date close = parser.parse(wClose);
                    Calendar rightNow = Calendar.getInstance();
                    // Hours and minutes are not zero-padded, for example "9:5". The HH:mm parser
                    // still reads that as 09:05, so all three dates fall on the same base day and
                    // compare by time alone.
                    String hours = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                    String minutes = String.valueOf(rightNow.get(Calendar.MINUTE));
                    Date userDate = parser.parse(hours + ":" + minutes);
                    boolean isClosed;
                    // A close time before the open time means the window runs past midnight
                    if (!close.before(open)) {
                        isClosed = userDate.before(open) || userDate.after(close);
                    } else {
                        // Overnight window, for example 22:00 to 02:00: the tile is closed only
                        // when the time is both before open and after close. At 23:30 it is not
                        // before 22:00, so it is open; at 03:00 it is before 22:00 and after
                        // 02:00, so it is closed.
                        isClosed = userDate.before(open) && userDate.after(close);
                    }
                    if (!isClosed) {
                        Intent intent = new Intent(Main_Screen.this, WithdrawPoint.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(Main_Screen.this, "Withdraw will be open from " + dispFmt.format(open) + " to " + dispFmt.format(close), Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // The values passed here are those from the latest dashboard reply; before one arrives,
        // the extras are null.
        howtoplaylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the how-to-play value before it is passed on.
                Log.d("dataurl-->", howtoplay+" ccc");
                Intent intent = new Intent(Main_Screen.this, HowToPlayPage.class);
                intent.putExtra("howtoplaypage", howtoplaypage);
                intent.putExtra("howtoplay", howtoplay);
                intent.putExtra("withdrowvideourl", withdrowvideourl);
                intent.putExtra("depositevideourl", depositevideourl);
                startActivity(intent);


            }
        });


        LinearLayout layout3 = findViewById(R.id.section3);
        // Wallet tile: it ignores taps until a reply has marked the account active, because
        // accountFlag is null before then and "1" for an inactive account.
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("0".equals(accountFlag)) {

                    Intent intent = new Intent(Main_Screen.this, Wallet.class);
                    startActivity(intent);

                }



            }
        });



        LinearLayout layout6 = findViewById(R.id.section7);
        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History is opened for winning records; "para" set to "0" is passed unchanged.
                Intent intent = new Intent(Main_Screen.this, History.class);
                intent.putExtra("type","Winning History");
                intent.putExtra("types","winning");
                intent.putExtra("para","0");
                startActivity(intent);

            }
        });

        LinearLayout layout8 = findViewById(R.id.section8);
        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    // Same History screen, opened for bid records.
                    Intent intent = new Intent(Main_Screen.this, History.class);
                    intent.putExtra("type","Bid History");
                    intent.putExtra("types","bid");
                    intent.putExtra("para","0");
                    startActivity(intent);

            }
        });


        LinearLayout layout9 = findViewById(R.id.section9);
        layout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main_Screen.this, Bank.class);
                startActivity(intent);

            }
        });


        LinearLayout layout12= findViewById(R.id.section12);
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Main_Screen.this, GameRates.class);
                // GameRates receives the extra "games" with the value "0".
                intent.putExtra("games","0");
                startActivity(intent);

            }
        });

        LinearLayout layout0= findViewById(R.id.section0);
        layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This History launch passes "xyz" and an empty "type" instead of the winning or
                // bid extras.
                Intent intent = new Intent(Main_Screen.this, History.class);
                intent.putExtra("xyz","0");
                intent.putExtra("type","");
                startActivity(intent);

            }
        });


        LinearLayout layout15= findViewById(R.id.section15);
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout clears the stored token and username, so the push token upload in
                // onCreate skips on the next start.
                Intent intent = new Intent(Main_Screen.this, Login.class);
                ShareprefManager.setExamData("TOKEN", "", Main_Screen.this);
                ShareprefManager.setExamData("USERNAME", "", Main_Screen.this);
                // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from Login
                // cannot return to this dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Pull-to-refresh reloads the dashboard; loadDashboard turns the spinner off on success,
        // on an unsuccessful reply and on failure.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                loadDashboard();
            }
        });
        // First load. onResume calls loadDashboard again right after onCreate, so a fresh start
        // issues two dashboard requests.
        loadDashboard();

// Instagram
        instaimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs all four social links together to show what the last reply supplied.
                Log.d("checkurls: ", instaurl + " " + facebookurl + " " + youtubeurl + " " + telegramurl);
                try {
                    // Opens whatever instagram link the last reply set; only a missing handler
                    // activity is caught and shown as a toast.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instaurl));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Main_Screen.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
// Facebook
        facebookimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookurl));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Main_Screen.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

// Telegram
        teligramimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims the link so a whitespace-only value counts as empty and shows "Not Found!"
                // instead of launching.
                String tg = telegramurl != null ? telegramurl.trim() : "";
                if (TextUtils.isEmpty(tg)) {
                    Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tg));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                }
            }
        });

// Youtube
        youtubeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Like the other social buttons, this reads the field at tap time, so it
                    // always uses the newest reply.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeurl));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Main_Screen.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Reloads the dashboard. It rebuilds the list layout managers, rebinds the menu buttons, then
     * posts the login and app version; every view update after that happens in the reply callback
     * on the main thread.
     */
    public void loadDashboard(){
       SliderView sliderView = findViewById(R.id.slider);
        api apis= RetrofitClient.getRetrofit().create(api.class);
        // Token and username come from storage, so after logout this request carries the empty
        // strings written there.
        String token  = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
       // Games are shown as one vertical list inside the scrolling page; nested scrolling is off
       // so the outer page does the scrolling.
       LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        RecyclerView recyclerView2 = findViewById(R.id.recycler_view2);
        // Two-column grid for the second list, which the reply handler hides again.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this,2);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setNestedScrollingEnabled(false);
       LinearLayout nav_view=findViewById(R.id.navs);


       LinearLayout extra = findViewById(R.id.extra);
       RelativeLayout progressBar=findViewById(R.id.progress);

       LinearLayout addmoney=findViewById(R.id.addmoney);
        LinearLayout profilescreen = findViewById(R.id.profilescreen);

       TextView profileuser = findViewById(R.id.profileuser);
       // Concatenating with "" turns a missing username into a string before it reaches setText.
       profileuser.setText(""+ShareprefManager.getExamData("USERNAME", Main_Screen.this));


        RelativeLayout contactscreen=findViewById(R.id.contactscreen);




      ImageView menu = findViewById(R.id.menu);
      // The menu button shows the extra panel and closes the other two, so only one overlay is
      // visible at a time.
      menu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              extra.setVisibility(View.VISIBLE);
              profilescreen.setVisibility(View.GONE);
              contactscreen.setVisibility(View.GONE);



          }
      });
        RelativeLayout b5=findViewById(R.id.b5);
        // b5 and b1 both close all three overlays; the menu already opened is what they dismiss.
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                profilescreen.setVisibility(View.GONE);
                contactscreen.setVisibility(View.GONE);

                extra.setVisibility(View.GONE);

            }
        });


        RelativeLayout b1=findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profilescreen.setVisibility(View.GONE);
                contactscreen.setVisibility(View.GONE);

                extra.setVisibility(View.GONE);

            }
        });

        RelativeLayout b4=findViewById(R.id.b4);
        // b4 switches to the contact panel and closes the others.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                profilescreen.setVisibility(View.GONE);
                contactscreen.setVisibility(View.VISIBLE);
                extra.setVisibility(View.GONE);
            }
        });



       RelativeLayout b2=findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main_Screen.this, WithdrawStatement.class);
                // CLEAR_TOP reuses an existing WithdrawStatement in the stack instead of adding a
                // second one above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });





        // When the package lookup fails, pInfo stays null and the version sent falls back to
        // "1.0".
        PackageInfo pInfo =null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        String version = pInfo != null ? pInfo.versionName : "1.0";
        // The request carries username, token, the subdomain resource, the literal "Galidisswar"
        // and the version name.
        Call<DashboardResponse> call = apis.Dashboard(
                new Basic_SendData(username, token, getString(R.string.subdomain), "Galidisswar", version));

        call.enqueue(new Callback<DashboardResponse>() {

            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {

               // The screen changes only when a body exists and reports status true; any other
               // reply just hides the progress overlay.
               if(response.body() != null && response.body().isStatus()) {

                   youtubeurl=response.body().getYoutube_link();
                   facebookurl=response.body().getFacebook_link();
                   instaurl=response.body().getInstagram_link();
                   telegramurl=response.body().getTelegram_link();
                   addfundtxt=response.body().getAddfundtxt();
                   btn_text.setText(response.body().getBtn_txt());
                   howtoplay=response.body().getHowtoplay();
                   depositevideourl=response.body().getDeposit_link();
                   withdrowvideourl=response.body().getWithdrwal_link();
                   howtoplaypage=response.body().getHowtoplaypage();
                   btn_textLink=response.body().getBtn_txt_link();

                   // A null or blank share link becomes "". The fallback address is used only by
                   // the update button; the share buttons check rawShareUrl and show "Not Found!"
                   // when it is empty.
                   String rawShareUrl = (response.body().getUrll() != null) ? response.body().getUrll().trim() : "";
                   final String shareBaseUrl = !TextUtils.isEmpty(rawShareUrl) ? rawShareUrl : "https://app-download.example/";


           // The link card follows the button text: hidden for a null or empty text, shown
           // otherwise.
           if (TextUtils.isEmpty(response.body().getBtn_txt())) {
               nlink.setVisibility(View.GONE);
           } else {
               // Show the CardView if the button text is present
               nlink.setVisibility(View.VISIBLE);
           }

                    ImageView rules =findViewById(R.id.rules);
                    TextView contacttext=findViewById(R.id.contacttext);

                    // Contact text is rendered as HTML, so tags in the server value are shown as
                    // formatting.
                    contacttext.setText(Html.fromHtml(""+response.body().getPhonepay()));

                    LinearLayout extraa=findViewById(R.id.extraa);

                    TextView txt = findViewById(R.id.points);
                  // accountstatus is compared with equals further down, so the reply must include
                  // an account value.
                  String accountstatus = response.body().getAccount();
                   // The rules image opens TransferPoint with the reply's notification list. The
                   // cast to Serializable succeeds only if the list's runtime type is
                   // serializable.
                   rules.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {

                           Intent intent = new Intent(Main_Screen.this, TransferPoint.class);

                           intent.putExtra("list", (Serializable) response.body().getNotifications());

                           startActivity(intent);
                       }
                   });

                   try {
                       PackageManager packageManager = getPackageManager();
                       PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                       // The installed version name is only logged here; whether to show the
                       // update banner is decided by the server's version_status.
                       String versionName = packageInfo.versionName;
                       Log.d("versiondata-->: ", versionName + " ccc");

                       RelativeLayout updatediv = findViewById(R.id.updatediv);

                       // Boolean.TRUE.equals treats a null status as false, so a missing value
                       // hides the banner instead of throwing.
                       if (Boolean.TRUE.equals(response.body().getVersion_status())) {

                           TextView updatebutton = findViewById(R.id.updatebutton);
                           TextView refresh =findViewById(R.id.refresh);
                           updatediv.setVisibility(View.VISIBLE);
                           updatebutton.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   // Opens the share link, or the fallback address when the reply
                                   // has none, so the update button always has a target.
                                   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareBaseUrl));
                                   startActivity(browserIntent);
                               }
                           });
                           refresh.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   // Refresh restarts this activity from its launch intent with
                                   // CLEAR_TOP, which sends a new dashboard request.
                                   Intent intent = new Intent(getIntent());
                                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                   startActivity(intent);
                               }
                           });
                       } else {
                           updatediv.setVisibility(View.GONE);
                       }
                   } catch (PackageManager.NameNotFoundException e) {
                       e.printStackTrace();
                   }

                   LinearLayout layout13 = findViewById(R.id.section13);
                   layout13.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // rawShareUrl was captured when this reply arrived, so the shared text
                           // uses that reply's link until the next refresh rebinds the handler.
                           if (TextUtils.isEmpty(rawShareUrl)) {
                               Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                               return;
                           }
                           try {
                               Intent myIntent = new Intent(Intent.ACTION_SEND);
                               // Plain-text send with a fixed subject and a body that wraps the
                               // share link. The chooser lets the user pick a target even if a
                               // default app is set.
                               myIntent.setType("text/plain");
                               myIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahakal Matka");
                               String shareBody = "\nघर बैठे गेम प्ले करो अपने यार दोस्तों को शेयर करो सबसे ट्रस्टेड और सबसे ईमानदार मटका एप्लीकेशन 950 रेट ✅\n\n\n" + rawShareUrl + "\n\n";
                               myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                               startActivity(Intent.createChooser(myIntent, "choose one"));
                           } catch (Exception e) {
                           }
                       }
                   });

                   RelativeLayout b3 = findViewById(R.id.b3);
                         // The menu's share button builds the same message, apart from one fewer
                         // blank line before the link, and shows a toast when it fails.
                         b3.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          if (TextUtils.isEmpty(rawShareUrl)) {
                              Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                              return;
                          }
                          try {
                              Intent myIntent = new Intent(Intent.ACTION_SEND);
                              myIntent.setType("text/plain");
                              myIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahakal Matka");
                              String shareBody = "\nघर बैठे गेम प्ले करो अपने यार दोस्तों को शेयर करो सबसे ट्रस्टेड और सबसे ईमानदार मटका एप्लीकेशन 950 रेट ✅\n\n" + rawShareUrl + "\n\n";
                              myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                              startActivity(Intent.createChooser(myIntent, "choose one"));
                          } catch (Exception e) {
                              Toast.makeText(Main_Screen.this, "Something Went Wrong !", Toast.LENGTH_SHORT).show();
                          }
                      }
                  });

                    // Both capitalisations of "Inactive" hide the rules image, the points text
                    // and extraa and set the flag to "1"; any other value counts as active.
                    if(accountstatus.equals("Inactive") || accountstatus.equals("inactive")) {


                        extraa.setVisibility(View.GONE);
                        rules.setVisibility(View.GONE);
                        txt.setVisibility(View.GONE);
                        accountFlag="1";
                    }
                    else{
                        extraa.setVisibility(View.VISIBLE);
                        rules.setVisibility(View.VISIBLE);
                        txt.setVisibility(View.VISIBLE);
                        // nav_view is only ever made visible here; the inactive branch does not
                        // hide it.
                        nav_view.setVisibility(View.VISIBLE);


                        accountFlag="0";
                    }
                   // The wallet balance gets a rupee prefix; the same value is also stored under
                   // "wallet" below.
                   txt.setText("₹ "+response.body().getWallet());
TextView mtext= findViewById(R.id.mtext);
mtext.setVisibility(View.GONE);


                    LinearLayout  gamevideo = findViewById(R.id.gamevideo);
                    LinearLayout  withdrawvideo = findViewById(R.id.withdrawviewo);
                    LinearLayout  depositvideo = findViewById(R.id.depositvideo);
                    // Each video row appears only when its star value is non-empty and opens that
                    // value as a link; rows start in whatever state the layout gives them.
                    if (!TextUtils.isEmpty(response.body().getStar1())) {
                        gamevideo.setVisibility(View.VISIBLE);
                        gamevideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getStar1()));
                                startActivity(browserIntent);
                            }
                        });
                    }
                    // The depositvideo row is driven by star2.
                    if (!TextUtils.isEmpty(response.body().getStar2())) {
                        depositvideo.setVisibility(View.VISIBLE);
                        depositvideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getStar2()));
                                startActivity(browserIntent);
                            }
                        });
                    }
                    // The withdrawviewo row is driven by star3.
                    if (!TextUtils.isEmpty(response.body().getStar3())) {
                        withdrawvideo.setVisibility(View.VISIBLE);
                        withdrawvideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getStar3()));
                                startActivity(browserIntent);
                            }
                        });
                    }


                    LinearLayout layout2 = findViewById(R.id.section2);
                    // Profile tile: shows the profile panel and closes the other overlays.
                    layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            profilescreen.setVisibility(View.VISIBLE);
                            contactscreen.setVisibility(View.GONE);
                            extra.setVisibility(View.GONE);

                        }
                    });



                    // The games are copied into a new list, so sorting here never reorders the
                    // reply's own list; a null game list gives an empty screen list.
                    List<DashboardGame> userList = new ArrayList<>();
                    if (response.body().getGame() != null) {
                        userList.addAll(response.body().getGame());
                    }
                    // Open markets first, then by close time
                    Collections.sort(userList, new Comparator<DashboardGame>() {
                        // Markets that are not open get 1 and open ones 0, so open markets come
                        // first. For example, an open market closing at 15:00 comes before a
                        // closed one closing at 12:00.
                        public int compare(DashboardGame a, DashboardGame b) {
                            int notOpenA = !"open".equalsIgnoreCase(a.getMarket_status()) ? 1 : 0;
                            int notOpenB = !"open".equalsIgnoreCase(b.getMarket_status()) ? 1 : 0;
                            if (notOpenA != notOpenB) {
                                return notOpenA - notOpenB;
                            }
                            // Ties are ordered by close-time string, and a missing time becomes
                            // "99:99" so it sorts last. Plain string comparison matches clock
                            // order only for zero-padded times like "09:30".
                            String ca = (a.getClose_time() != null) ? a.getClose_time() : "99:99";
                            String cb = (b.getClose_time() != null) ? b.getClose_time() : "99:99";
                            return ca.compareTo(cb);
                        }
                    });
                    // A new adapter is created on every reload; this activity receives its item
                    // and refresh callbacks.
                    Referal gameAdapter = new Referal(getBaseContext(), userList);
                    recyclerView.setAdapter(gameAdapter);
                    gameAdapter.notifyDataSetChanged();
                    gameAdapter.setOnItemClickListener(Main_Screen.this);

                    TextView mtextt = findViewById(R.id.mtextt);
// The second list, its heading and its action block are always hidden after a reply, even though
// loadDashboard configures the grid.
mtextt.setVisibility(View.GONE);
                    LinearLayout actiongali = findViewById(R.id.actiongali);
                    actiongali.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.GONE);

                   // Stored in fields so the contact handlers below use this reply's numbers at
                   // tap time.
                   whatsppvalue=response.body().getWhatsapp();
                   callvalue=response.body().getCall();

                    LinearLayout whatsapp=findViewById(R.id.whatsapp);
                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Prefixes the country code to the stored number to build the chat
                                // link.
                                String contact = "+91 "+whatsppvalue; // use country code with your phone number
                                String url = "https://api.whatsapp.com/send?phone=" + contact;
                                try {
                                    PackageManager pm = getPackageManager();
                                    // The lookup throws if the standard package is missing, which
                                    // moves control to the fallback below.
                                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                } catch (PackageManager.NameNotFoundException e) {
                                    // Fall back to WhatsApp Business
                                    try {
                                        // Fallback: the same chat link without the country prefix
                                        // and with an encoded greeting, aimed at the business
                                        // package.
                                        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone="+whatsppvalue+"&text=" + URLEncoder.encode("Hii", "UTF-8"));
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        sendIntent.setPackage("com.whatsapp.w4b");
                                        startActivity(sendIntent);
                                    } catch (UnsupportedEncodingException e1) {
                                        Toast.makeText(Main_Screen.this, "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        }
                    });
                    CardView whatsappscreen=findViewById(R.id.whatsappscreen);

                    // The contact panel's card uses the same two-step chat launch as the whatsapp
                    // row.
                    whatsappscreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                String contact = "+91 "+whatsppvalue; // use country code with your phone number
                                String url = "https://api.whatsapp.com/send?phone=" + contact;
                                try {
                                    PackageManager pm = getPackageManager();
                                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                } catch (PackageManager.NameNotFoundException e) {
                                    // Fall back to WhatsApp Business
                                    try {
                                        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone="+whatsppvalue+"&text=" + URLEncoder.encode("Hii", "UTF-8"));
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        sendIntent.setPackage("com.whatsapp.w4b");
                                        startActivity(sendIntent);
                                    } catch (UnsupportedEncodingException e1) {
                                        Toast.makeText(Main_Screen.this, "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        }
                    });


                    CardView callscreen = findViewById(R.id.callscreen);
                    // Default animations for game list changes; set on every successful reload.
                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    // Add-money opens AddPoint only for active accounts. It passes the fund text
                    // and the minimum deposit from storage, which this same reply updates further
                    // down before any tap can happen.
                    addmoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(accountFlag.equals("0")) {
                                Intent intent = new Intent(Main_Screen.this, AddPoint.class);
                                intent.putExtra("addfundtxt",addfundtxt);
                                intent.putExtra("min_deposit",ShareprefManager.getExamData("MD", Main_Screen.this));
                                startActivity(intent);
                            }

                        }
                    });




                    LinearLayout withdraw=findViewById(R.id.withdraw);
             // Same withdrawal-window check as the section33 tile; it reads WOPEN and WCLOSE from
             // storage, not from this reply.
             withdraw.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  String wOpen = ShareprefManager.getExamData("WOPEN", Main_Screen.this);
                  String wClose = ShareprefManager.getExamData("WCLOSE", Main_Screen.this);
                  if (TextUtils.isEmpty(wOpen)) wOpen = "10:00";
                  if (TextUtils.isEmpty(wClose)) wClose = "20:00";
                  try {
                      SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                      SimpleDateFormat dispFmt = new SimpleDateFormat("hh:mm a");
                      Date open = parser.parse(wOpen);
                      Date close = parser.parse(wClose);
                      Calendar rightNow = Calendar.getInstance();
                      String hours = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                      String minutes = String.valueOf(rightNow.get(Calendar.MINUTE));
                      Date userDate = parser.parse(hours + ":" + minutes);
                      boolean isClosed;
                      // A close time before the open time means the window runs past midnight
                      if (!close.before(open)) {
                          isClosed = userDate.before(open) || userDate.after(close);
                      } else {
                          isClosed = userDate.before(open) && userDate.after(close);
                      }
                      if (!isClosed) {
                          Intent intent = new Intent(Main_Screen.this, WithdrawPoint.class);
                          startActivity(intent);
                      } else {
                          Toast.makeText(Main_Screen.this, "Withdraw will be open from " + dispFmt.format(open) + " to " + dispFmt.format(close), Toast.LENGTH_SHORT).show();
                      }
                  } catch (ParseException e) {
                      e.printStackTrace();
                  }

              }
          });





                    LinearLayout
                            telegram=findViewById(R.id.telegram);
                    telegram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whitespace-only links count as empty and show "Not Found!".
                            String tg =telegramurl != null ? telegramurl.trim() : "";
                            if (TextUtils.isEmpty(tg)) {
                                Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                                            .parse(tg));
                                    startActivity(browserIntent);
                                } catch (Exception e) {
                                    Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    nlink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the btn_textLink field, so the card always follows the latest
                            // reply's link.
                            String link = btn_textLink != null ? btn_textLink.trim() : "";
                            if (TextUtils.isEmpty(link)) {
                                Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                    startActivity(browserIntent);
                                } catch (Exception e) {
                                    Toast.makeText(Main_Screen.this, "Not Found!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    callscreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Direct calls need CALL_PHONE. Without it the permission is requested
                            // with code 1, which onRequestPermissionsResult does not handle, so
                            // the user taps again after granting.
                            Intent i = new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + callvalue));
                            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(i);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }
                    });

                    // Stores server settings for other screens, one preference key per reply
                    // value, under the key names as written.
                    ShareprefManager.setExamData("usercall", response.body().getUsercall(), Main_Screen.this);
                    ShareprefManager.setExamData("upi", response.body().getPaytm(), Main_Screen.this);
                    // These reads use index 0, so they are skipped when the reply holds no data
                    // entry and the stored values stay.
                    if (!response.body().getData().isEmpty()) {
                        ShareprefManager.setExamData("MB",response.body().getData().get(0).getMbt(), Main_Screen.this);
                        ShareprefManager.setExamData("MAB",response.body().getData().get(0).getMabt(), Main_Screen.this);
                        ShareprefManager.setExamData("WOPEN",response.body().getData().get(0).getWot(), Main_Screen.this);
                        ShareprefManager.setExamData("WCLOSE",response.body().getData().get(0).getWct(), Main_Screen.this);
                        ShareprefManager.setExamData("MW",response.body().getData().get(0).getMw(), Main_Screen.this);
                        ShareprefManager.setExamData("MAW",response.body().getData().get(0).getMaw(), Main_Screen.this);
                    }
                    ShareprefManager.setExamData("wallet", response.body().getWallet(), Main_Screen.this);


                    // Logs values from the first data entry next to the keys stored from them.
                    if (!response.body().getData().isEmpty()) {
                        Log.d("logo11", "" + response.body().getData().get(0).getMbt());
                        Log.d("logo22", "" + response.body().getData().get(0).getMabt());
                        ShareprefManager.setExamData("MD", response.body().getData().get(0).getMd(), Main_Screen.this);
                        ShareprefManager.setExamData("MDA", response.body().getData().get(0).getMad(), Main_Screen.this);
                        Log.d("logo1", "" + response.body().getData().get(0).getMt());
                        Log.d("logo2", "" + response.body().getData().get(0).getMat());
                        ShareprefManager.setExamData("MT", response.body().getData().get(0).getMt(), Main_Screen.this);
                        ShareprefManager.setExamData("MAT", response.body().getData().get(0).getMat(), Main_Screen.this);
                    }
                    ShareprefManager.setExamData("digit1",response.body().getDigit1(), Main_Screen.this);
                    ShareprefManager.setExamData("digit2",response.body().getDigit2(), Main_Screen.this);
                    ShareprefManager.setExamData("digit11",response.body().getDigit11(), Main_Screen.this);
                    ShareprefManager.setExamData("digit22",response.body().getDigit22(), Main_Screen.this);
                    ShareprefManager.setExamData("panna1",response.body().getPanna1(), Main_Screen.this);
                    ShareprefManager.setExamData("panna11",response.body().getPanna11(), Main_Screen.this);
                    ShareprefManager.setExamData("panna2",response.body().getPanna2(), Main_Screen.this);
                    ShareprefManager.setExamData("panna22",response.body().getPanna22(), Main_Screen.this);
                    ShareprefManager.setExamData("panna3",response.body().getPanna3(), Main_Screen.this);
                    ShareprefManager.setExamData("panna33",response.body().getPanna33(), Main_Screen.this);
                    ShareprefManager.setExamData("sangam1",response.body().getSangam1(), Main_Screen.this);
                    ShareprefManager.setExamData("sangam2",response.body().getSangam2(), Main_Screen.this);
                    ShareprefManager.setExamData("sangam11",response.body().getSangam11(), Main_Screen.this);
                    ShareprefManager.setExamData("sangam22",response.body().getSangam22(), Main_Screen.this);
                    ShareprefManager.setExamData("digit3",response.body().getDigit3(), Main_Screen.this);
                    ShareprefManager.setExamData("digit4",response.body().getDigit4(), Main_Screen.this);
                    ShareprefManager.setExamData("digit5",response.body().getDigit5(), Main_Screen.this);
                    ShareprefManager.setExamData("digit33",response.body().getDigit33(), Main_Screen.this);
                    ShareprefManager.setExamData("digit44",response.body().getDigit44(), Main_Screen.this);
                    ShareprefManager.setExamData("digit55",response.body().getDigit55(), Main_Screen.this);
                    ShareprefManager.setExamData("star1",response.body().getStar1(), Main_Screen.this);
                    ShareprefManager.setExamData("star11",response.body().getStar11(), Main_Screen.this);
                    ShareprefManager.setExamData("star2",response.body().getStar2(), Main_Screen.this);
                    ShareprefManager.setExamData("star22",response.body().getStar22(), Main_Screen.this);
                    ShareprefManager.setExamData("star3",response.body().getStar3(), Main_Screen.this);
                    ShareprefManager.setExamData("star33",response.body().getStar33(), Main_Screen.this);
                    ShareprefManager.setExamData("star4",response.body().getStar4(), Main_Screen.this);
                    ShareprefManager.setExamData("star44",response.body().getStar44(), Main_Screen.this);
                    ShareprefManager.setExamData("htp",response.body().getHtp(), Main_Screen.this);
                    ShareprefManager.setExamData("call2",response.body().getCall2(), Main_Screen.this);
                    ShareprefManager.setExamData("call",response.body().getCall(), Main_Screen.this);
                    ShareprefManager.setExamData("email",response.body().getEmail(), Main_Screen.this);
                    ShareprefManager.setExamData("whatsapp",response.body().getWhatsapp(), Main_Screen.this);
                    ShareprefManager.setExamData("name",response.body().getName(), Main_Screen.this);
                    // Withdrawal details come from the first payment entry; an empty payment list
                    // keeps the stored ones.
                    if (!response.body().getPayment().isEmpty()) {
                        ShareprefManager.setExamData("wpaytm",response.body().getPayment().get(0).getAhn(), Main_Screen.this);
                        ShareprefManager.setExamData("wphone",response.body().getPayment().get(0).getUpi(), Main_Screen.this);
                        ShareprefManager.setExamData("wgoogle",response.body().getPayment().get(0).getAn(), Main_Screen.this);
                        ShareprefManager.setExamData("wbank",response.body().getPayment().get(0).getIfsc(), Main_Screen.this);
                    }

                    // The progress overlay is hidden only after every preference write above has
                    // completed.
                    progressBar.setVisibility(View.GONE);


                    List<DashboardSlider> sliders = response.body().getSlider();
                    // An empty or missing slider list is replaced by one "local_default" entry, so
                    // the slider always has a page.
                    if (sliders == null || sliders.isEmpty()) {
                        sliders = new ArrayList<>();
                        sliders.add(new DashboardSlider("local_default"));
                    }
                    SliderAdapter adapters = new SliderAdapter(Main_Screen.this, sliders);
                    // Left-to-right auto-cycling, moving to the next page every 3 seconds.
                    sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                    sliderView.setSliderAdapter(adapters);
                    sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
                    sliderView.setAutoCycle(true);
                    sliderView.startAutoCycle();
               }else{
                   // An unsuccessful reply leaves all earlier field values and bindings in place.
                   progressBar.setVisibility(View.GONE);

               }

                // Stopped on both branches, so the swipe spinner never stays on after a reply.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // On network failure the spinner and overlay are cleared, and the screen keeps its
                // previous content.
                pullToRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Runtime notification permission exists only from API 33. Below that the method does nothing.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                // When the system says an explanation is due, a toast shows it, and the request is
                // then made in either case.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    Toast.makeText(this, "Notification permission is needed to alert you of important updates.", Toast.LENGTH_LONG).show();
                }

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            // An empty result array, for example from an interrupted request, is treated the same
            // as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Allow Notification permission to receive result alerts", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("testingtage: ","onresume");
        // Every return to this screen reloads the dashboard, so balances and settings changed
        // elsewhere show up.
        loadDashboard();
    }

    /**
     * Reports whether a package is installed: true when the package manager returns its info,
     * false when the lookup throws NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {

        try {

            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }

    }

    @Override
    public void onViewClick(int position, String sid, int number) {

    }

    @Override
    public void uiRefersh() {
        loadDashboard();
    }

    @Override
    public void uiRefershcall() {

        loadDashboard();
    }


}
