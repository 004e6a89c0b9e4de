/*
 * Places one bid. The launching intent names the market ("gamename"), the game type code ("game")
 * and the session flag, which GameStage sends as "disable" and the market cards as "disabled":
 * "disable" means the open time has passed, so only the close session can be bid. Submit checks the
 * digit, the points and the stored minimum and maximum bid (MB, MAB), then posts the bid to the GAME
 * endpoint and returns to Main_Screen when the server accepts it.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.GameResultResponse;
import com.lannolia.mahakalmatka.model.GameResultSendData;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GameFinal extends AppCompatActivity {
    /**
     * A field rather than a local, so a subclass can hide it after super.onCreate. The submit
     * handler reads its visibility at click time, and that decides whether a session name is sent
     * at all.
     */
    RadioGroup session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_final);
        TextView namee = findViewById(R.id.namee);
        final String gamename = getIntent().getStringExtra("gamename");
        // Both extras are final because the anonymous listeners capture them. A missing extra
        // stays null and goes into the request as null.
        final String game = getIntent().getStringExtra("game");
        namee.setText(gamename);

        session = findViewById(R.id.session);
        RadioButton open = findViewById(R.id.open);
        RadioButton close = findViewById(R.id.close);
        String flag = getIntent().getStringExtra("disable");
        if (flag == null) {
            flag = getIntent().getStringExtra("disabled");
        }
        // Only the exact text "disable", under either key, locks the open choice. If both extras
        // are missing or hold anything else, both buttons stay enabled with open preselected.
        if ("disable".equals(flag)) {
            open.setEnabled(false);
            // Checking close is required: submit sends "open" whenever close is unchecked, so an
            // untouched group with open merely disabled would still send "open".
            close.setChecked(true);
        } else {
            open.setChecked(true);
        }

        final EditText digit = findViewById(R.id.digit);
        final EditText points = findViewById(R.id.points);
        final RelativeLayout progressBar = findViewById(R.id.progress);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (digit.getText().toString().isEmpty()) {
                    Toast.makeText(GameFinal.this, "Fill Digit", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (points.getText().toString().isEmpty()) {
                    Toast.makeText(GameFinal.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The limits are read from storage on every click, so the newest stored values
                // apply. If either is not a decimal integer, Integer.parseInt throws
                // NumberFormatException, which this handler does not catch.
                int minbid = Integer.parseInt(ShareprefManager.getExamData("MB", GameFinal.this));
                int maxbid = Integer.parseInt(ShareprefManager.getExamData("MAB", GameFinal.this));
                // Both bounds are inclusive: with MB 10 and MAB 5000, points of 10 and 5000 pass,
                // while 9 and 5001 stop with a toast. The points text also goes through
                // Integer.parseInt, so unreadable text or a number past int range throws first.
                if (Integer.parseInt(points.getText().toString()) < minbid) {
                    Toast.makeText(GameFinal.this, "Minimum Bid Amount is " + minbid + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(points.getText().toString()) > maxbid) {
                    Toast.makeText(GameFinal.this, "Maximum Bid Amount is " + maxbid + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Games without sessions hide the choice and send an empty session.
                String sessionName = "";
                // Only VISIBLE counts as shown, so INVISIBLE also sends an empty session. When
                // shown, a checked close sends "close" and every other state sends "open".
                if (session.getVisibility() == View.VISIBLE) {
                    sessionName = close.isChecked() ? "close" : "open";
                }

                progressBar.setVisibility(View.VISIBLE);
                api apis = RetrofitClient.getRetrofit().create(api.class);
                // Arguments follow the constructor order: token, mobile, subdomain, market name,
                // game code, session, digit, points. The stored USERNAME is what goes out as
                // mobile.
                Call<GameResultResponse> call = apis.GAME(new GameResultSendData(
                        ShareprefManager.getExamData("TOKEN", GameFinal.this),
                        ShareprefManager.getExamData("USERNAME", GameFinal.this),
                        getString(R.string.subdomain), gamename, game, sessionName,
                        digit.getText().toString(), points.getText().toString()));
                // Retrofit on Android delivers both callbacks on the main thread, which is why
                // they can touch views directly.
                call.enqueue(new Callback<GameResultResponse>() {
                    @Override
                    public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                        // An HTTP error status brings no body; it is handled as a failed call.
                        if (response.body() == null) {
                            // This covers an error status and also a success status with an empty
                            // body. Both end in the same toast as a network failure.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(GameFinal.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Only an accepted bid leaves the screen; after a refusal the inputs stay
                        // filled for another try.
                        if (response.body().isStatus()) {
                            Intent intent = new Intent(GameFinal.this, Main_Screen.class);
                            // With CLEAR_TOP, if a Main_Screen already sits in the task, every
                            // activity above it, this one included, is closed instead of a second
                            // copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<GameResultResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // The text is fixed, so timeouts, response parse errors and rerouted HTTP
                        // errors all read the same to the user.
                        Toast.makeText(GameFinal.this, "No Internet !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
