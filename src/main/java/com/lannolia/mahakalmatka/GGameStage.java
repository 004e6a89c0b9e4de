/*
 * Shows a game name passed in by the launching Intent and offers three images. Each image checks
 * the current time against the "opentime" and "closetime" extras before opening GGameFinal with
 * game code "8", "9" or "10". Each click handler parses both times and the clock again, so the
 * check uses the moment of the tap, not the moment the screen opened. GGameFinal receives "game",
 * "disable" and "gamename". Both time strings must be in HH:mm form, or a tap only logs a parse
 * error.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GGameStage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggame_stage);
        ImageView single=findViewById(R.id.single);
        TextView namee=findViewById(R.id.namee);
        // The name is shown in namee and forwarded unchanged as "gamename" to GGameFinal.
        final String game=getIntent().getStringExtra("gamename");
        namee.setText(game);

        final String opentime=getIntent().getStringExtra("opentime");
        final String closetime=getIntent().getStringExtra("closetime");



        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Parsing with only HH:mm puts all three Dates on the same epoch day in the
                    // default time zone, so before and after compare time of day alone.
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    Date open=parser.parse(opentime);
                    Date close=parser.parse(closetime);

                    final Calendar cal = Calendar.getInstance();
                    // HOUR_OF_DAY runs 0–23, which matches HH. Minutes are not zero-padded, but
                    // "14:5" still parses as 14:05.
                    final String Hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    final String Mm = String.valueOf(cal.get(Calendar.MINUTE));

                    Date userDate = parser.parse(Hr+":"+Mm);

                    // Example with opentime 10:00 and closetime 18:00. At 09:30 both tests hold
                    // and "enable" is sent. At 14:05 only the closetime test holds and "disable"
                    // is sent. At 18:00 or later neither holds and the Time Up toast shows.
                    // Exactly 10:00 is not after opentime, so it still sends "enable".
                    if (userDate.before(open) || userDate.before(close)) {
                        Intent intent=new Intent(GGameStage.this,GGameFinal.class);
                        intent.putExtra("game","8");
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    // A malformed opentime, closetime or clock string lands here, and the tap
                    // opens no screen and shows no toast.
                    e.printStackTrace();
                }
            }
        });

        ImageView img2=findViewById(R.id.img2);
        // Same time check and flag rule as single, but sends game code "9".
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    Date open=parser.parse(opentime);
                    Date close=parser.parse(closetime);


                    final Calendar cal = Calendar.getInstance();
                    final String Hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    final String Mm = String.valueOf(cal.get(Calendar.MINUTE));

                    Date userDate = parser.parse(Hr+":"+Mm);

                    if (userDate.before(open) || userDate.before(close)) {
                        Intent intent=new Intent(GGameStage.this,GGameFinal.class);
                        intent.putExtra("game","9");
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });



        ImageView img7=findViewById(R.id.img7);
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    Date open=parser.parse(opentime);
                    Date close=parser.parse(closetime);


                    final Calendar cal = Calendar.getInstance();
                    final String Hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    final String Mm = String.valueOf(cal.get(Calendar.MINUTE));

                    Date userDate = parser.parse(Hr+":"+Mm);

                    // Unlike the other two images, only times strictly before opentime pass here.
                    // From opentime onward this image shows Time Up even when closetime is later.
                    // Inside the branch userDate is always before open, so after(open) is false and
                    // "enable" is always sent.
                    if (userDate.before(open)) {
                        Intent intent=new Intent(GGameStage.this,GGameFinal.class);
                        intent.putExtra("game","10");
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
