/*
 * Help screen that shows an optional notice and opens three tutorial links passed in the starting
 * intent. Each link extra is kept in a field and handed to an ACTION_VIEW intent when its row is
 * tapped. The notice extra is converted from HTML to plain text before it is shown, and the back
 * arrow defers to the normal back behaviour.
 */
package com.lannolia.mahakalmatka;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

public class HowToPlayPage extends AppCompatActivity {
    LinearLayout howtoplaygame,depositelay,withdrowlay;
    TextView notictext;
    ImageView backbtn;
    /**
     * Raw strings from the intent extras, parsed as a Uri only at tap time with no checks
     * beforehand.
     */
    String gamevideourl,depositeurl,withdrowurl;
    String noticvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play_page);

        howtoplaygame = findViewById(R.id.howtoplayclick);
        depositelay = findViewById(R.id.howtodepoclick);
        withdrowlay = findViewById(R.id.howtowithdrowclick);
        notictext = findViewById(R.id.howtoplaypagenotify);
        backbtn = findViewById(R.id.back);
        noticvalue = getIntent().getStringExtra("howtoplaypage");
        gamevideourl = getIntent().getStringExtra("howtoplay");
        depositeurl = getIntent().getStringExtra("depositevideourl");
        withdrowurl = getIntent().getStringExtra("withdrowvideourl");

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The notice is converted from HTML and then trimmed, so a notice made only of tags and
        // whitespace collapses to an empty string and stays hidden.
        String cleanNotice = "";
        if (!TextUtils.isEmpty(noticvalue)) {
            cleanNotice =
                    HtmlCompat.fromHtml(noticvalue, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
        }

        // A notice containing the stock instruction phrase is hidden too, so only a custom notice
        // reaches the screen.
        if (!TextUtils.isEmpty(cleanNotice)
                && !cleanNotice.contains("Select your market, choose game type")) {
            notictext.setVisibility(View.VISIBLE);
            notictext.setText(cleanNotice);
        } else {
            notictext.setVisibility(View.GONE);
        }


        howtoplaygame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any installed app that handles the view intent opens the link. If none exists,
                // the ActivityNotFoundException is swallowed and the tap has no visible effect.
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(gamevideourl));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {

                }
            }
        });

        depositelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same open-or-ignore pattern for the deposit tutorial link.
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(depositeurl));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {

                }
            }
        });

        withdrowlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same open-or-ignore pattern for the withdrawal tutorial link.
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(withdrowurl));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {

                }
            }
        });


    }
}
