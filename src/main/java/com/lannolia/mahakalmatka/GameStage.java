/*
 * Lets the user pick one of seven game types for the market named in the launching Intent. Each
 * choice is gated on the current time of day against the "opentime" and "closetime" extras. When a
 * tap is allowed, its handler opens GameFinal with a game code, both time strings, the game name
 * and a "disable" flag; otherwise it shows a Time Up toast. single, img2, img3 and img4 accept
 * taps until closetime, while img5, img6 and img7 accept them only before opentime. The "para"
 * extra only controls whether two layout rows are visible.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GameStage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);
        ImageView single=findViewById(R.id.single);
        TextView namee=findViewById(R.id.namee);
        // Shown in namee and forwarded as "gamename" by every handler below.
        final String game=getIntent().getStringExtra("gamename");
        namee.setText(game);

        final String opentime=getIntent().getStringExtra("opentime");
        final String closetime=getIntent().getStringExtra("closetime");

        // The launching Intent must supply para, because equals is called on it directly.
        final String para1=getIntent().getStringExtra("para");

        // A para of "1" hides xyz1 and xyz2 with INVISIBLE, which keeps their space. Any other
        // value shows both rows.
        if (para1.equals("1"))
        {
            LinearLayout xyz1=findViewById(R.id.xyz1);
            LinearLayout xyz2=findViewById(R.id.xyz2);
            xyz1.setVisibility(View.INVISIBLE);
            xyz2.setVisibility(View.INVISIBLE);
        }
        else {
            LinearLayout xyz1=findViewById(R.id.xyz1);
            LinearLayout xyz2=findViewById(R.id.xyz2);
            xyz1.setVisibility(View.VISIBLE);
            xyz2.setVisibility(View.VISIBLE);
        }




        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Parsing with HH:mm places all three Dates on one epoch day in the default
                    // time zone, so the comparisons below look at time of day only.
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    Date open=parser.parse(opentime);
                    Date close=parser.parse(closetime);

                    final Calendar cal = Calendar.getInstance();
                    // HOUR_OF_DAY gives 0–23 to match HH. An unpadded minute such as "9:5" still
                    // parses as 09:05.
                    final String Hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    final String Mm = String.valueOf(cal.get(Calendar.MINUTE));

                    Date userDate = parser.parse(Hr+":"+Mm);

                    // Example with opentime 11:00 and closetime 17:30. At 10:45 the tap opens
                    // GameFinal with "enable". At 15:20 it opens with "disable". At 17:30 or later
                    // the toast shows. Exactly 11:00 is not after opentime, so it still sends
                    // "enable".
                    if (userDate.before(open) || userDate.before(close)) {
                        Intent intent=new Intent(GameStage.this,GameFinal.class);
                        intent.putExtra("game","1");
                        // Unlike GGameStage, both raw time strings are passed on to GameFinal
                        // along with the flag.
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        // "disable" marks a tap after opentime but before closetime; "enable"
                        // marks a tap at or before opentime.
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    // A malformed opentime or closetime ends up here, and the tap opens nothing
                    // and shows nothing.
                    e.printStackTrace();
                }
            }
        });

        ImageView img2=findViewById(R.id.img2);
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

                    // Same window and flag rule as single, sending game code "3".
                    if (userDate.before(open) || userDate.before(close)) {
                        Intent intent=new Intent(GameStage.this,GameFinal.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        ImageView img3=findViewById(R.id.img3);
        img3.setOnClickListener(new View.OnClickListener() {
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

                    // Same window and flag rule again, with game code "4".
                    if (userDate.before(open) || userDate.before(close)) {
                        Intent intent=new Intent(GameStage.this,GameFinal.class);
                        intent.putExtra("game","4");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView img4=findViewById(R.id.img4);
        img4.setOnClickListener(new View.OnClickListener() {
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

                    // Same window and flag rule, with game code "5".
                    if (userDate.before(open) || userDate.before(close)) {
                        Intent intent=new Intent(GameStage.this,GameFinal.class);
                        intent.putExtra("game","5");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView img5=findViewById(R.id.img5);
        img5.setOnClickListener(new View.OnClickListener() {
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

                    // Only times strictly before opentime pass, so from opentime on this image
                    // shows Time Up even if closetime is later. With opentime 11:00, a tap at
                    // 10:59 opens GameFinal and a tap at 11:00 shows the toast.
                    if (userDate.before(open)) {
                        Intent intent=new Intent(GameStage.this,GameFinal.class);
                        intent.putExtra("game","6");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        // Inside this branch userDate is before open, so after(open) is false and
                        // the flag is always "enable".
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView img6=findViewById(R.id.img6);
        img6.setOnClickListener(new View.OnClickListener() {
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

                    // Same opentime-only rule as img5, with game code "7".
                    if (userDate.before(open)) {
                        Intent intent=new Intent(GameStage.this,GameFinal.class);
                        intent.putExtra("game","7");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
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

                    // img7 also uses the opentime-only rule but sends game code "2". The codes do
                    // not follow image order, so match handlers by their code string, not by view
                    // id.
                    if (userDate.before(open)) {
                        Intent intent=new Intent(GameStage.this,GameFinal.class);
                        intent.putExtra("game","2");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        if(userDate.after(open))
                            intent.putExtra("disable","disable");
                        else
                            intent.putExtra("disable","enable");

                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
