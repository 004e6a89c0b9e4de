/*
 * Shows three rate lines and a back button to Main_Screen. Each line joins two ShareprefManager
 * values with a hyphen, or shows a fixed fallback string when either value is missing.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolia.mahakalmatka.storage.ShareprefManager;

public class GameRates extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);


        TextView put1=findViewById(R.id.put1);
        TextView put2=findViewById(R.id.put2);
        TextView put3=findViewById(R.id.put3);

        // put1 and put2 read the same keys, so they always show identical text. put3 uses the
        // digit2 pair with its own fallback.
        setRateText(put1, "digit3", "digit33", "10-95");
        setRateText(put2, "digit3", "digit33", "10-95");
        setRateText(put3, "digit2", "digit22", "10-950");

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(GameRates.this,Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Both values must be non-null and non-empty before they are joined. If b is "10" and p is
     * empty, the fallback is shown, never a half-filled "10-" line.
     */
    private void setRateText(TextView tv, String baseKey, String payoutKey, String fallback) {
        String b = ShareprefManager.getExamData(baseKey, GameRates.this);
        String p = ShareprefManager.getExamData(payoutKey, GameRates.this);
        if (b != null && !b.isEmpty() && p != null && !p.isEmpty()) {
            tv.setText(b + "-" + p);
        } else {
            tv.setText(fallback);
        }
    }
}
