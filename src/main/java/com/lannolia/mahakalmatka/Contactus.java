/*
 * Shows contact details stored in ShareprefManager under "call", "call2", "email" and "whatsapp",
 * and lets two icons dial the two phone numbers. Dialing uses ACTION_CALL, which places the call
 * directly and needs the CALL_PHONE permission; without it the tap only asks for the permission
 * with request code 1.
 */
package com.lannolia.mahakalmatka;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lannolia.mahakalmatka.storage.ShareprefManager;

public class Contactus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);

        TextView call = findViewById(R.id.call);
        TextView call2 = findViewById(R.id.call2);
        TextView email = findViewById(R.id.email);
        TextView whatsapp = findViewById(R.id.whatsapp);

        call.setText(ShareprefManager.getExamData("call", Contactus.this));
        call2.setText(ShareprefManager.getExamData("call2", Contactus.this));
        // email and whatsapp are display-only; no tap action is wired for them.
        email.setText(ShareprefManager.getExamData("email",Contactus.this));
        whatsapp.setText(ShareprefManager.getExamData("whatsapp",Contactus.this));

        ImageView img1 = findViewById(R.id.img1);
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null stored number makes the tap do nothing.
                if (!TextUtils.isEmpty(ShareprefManager.getExamData("call", Contactus.this))) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The number is read from preferences again at tap time, not from the shown
                    // text.
                    intent.setData(Uri.parse("tel:" + ShareprefManager.getExamData("call", Contactus.this)));
                    // The tap that asks for permission does not dial; the call starts only on a
                    // tap made once permission is granted. Activity's requestPermissions needs API
                    // 23 or later.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                        startActivity(intent);
                    else
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });

        ImageView img2 = findViewById(R.id.img2);
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as img1, using the "call2" number.
                if (!TextUtils.isEmpty(ShareprefManager.getExamData("call2", Contactus.this))) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + ShareprefManager.getExamData("call2", Contactus.this)));
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                        startActivity(intent);
                    else
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }

            }
        });
    }
}
