/*
 * Collects a withdrawal request from the user and sends it to the server once a fixed chain of
 * checks passes. onCreate wires the four payment radio buttons: pay1–pay3 show screen1 with a
 * single ID field, prefilled from intent extras, and pay4 shows screen2 with bank details. The
 * submit handler checks, in order, the amount against the stored MW/MAW limits, that a method is
 * chosen, that method's fields, and the current time against the WOPEN/WCLOSE window. It then
 * enqueues a SubscribeMembership call of type "withdraw". Token, username, limits and window all
 * come from ShareprefManager, and the progress overlay is shown at the start of each click and
 * hidden on every exit path.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.MembershipSendData;
import com.lannolia.mahakalmatka.model.RegistrationResponse;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WithdrawPoint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);

        TextView notice = findViewById(R.id.ntext);
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The null check lets the layout leave out the ntext view without a crash; when it is
        // present the banner text and colours are applied here.
        if (notice != null) {
            notice.setText("बैंक अकाउंट नंबर पर विथड्रावल करो 👥 फास्ट होगा");
            notice.setBackgroundColor(Color.parseColor("#E50000"));
            notice.setTextColor(Color.WHITE);
            notice.setSelected(true);
            notice.setVisibility(View.VISIBLE);
        }

        final Button submit = findViewById(R.id.submit);
        // Token and username are read once, when the screen is created, so the submit handler and
        // the request always use these captured values.
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        LinearLayout upiScreen = findViewById(R.id.screen1);
        LinearLayout bankScreen = findViewById(R.id.screen2);

        RadioButton pay1 = findViewById(R.id.pay1);
        RadioButton pay2 = findViewById(R.id.pay2);
        RadioButton pay3 = findViewById(R.id.pay3);
        RadioButton pay4 = findViewById(R.id.pay4);
        EditText upiid = findViewById(R.id.upiid);


        // Each of pay1–pay3 shows screen1, hides screen2, and copies its own intent extra
        // (wgoogle, wphone, wpaytm) into upiid only when that extra is non-empty. An empty extra
        // therefore leaves whatever was already typed. The isChecked test is needed because the
        // listener also fires when the button is unchecked.
        pay1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (pay1.isChecked()) {
                    upiScreen.setVisibility(View.VISIBLE);
                    bankScreen.setVisibility(LinearLayout.GONE);
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("wgoogle")))
                        upiid.setText(""+getIntent().getStringExtra("wgoogle"));
                }
            }
        });


        pay2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (pay2.isChecked()) {
                    upiScreen.setVisibility(View.VISIBLE);
                    bankScreen.setVisibility(LinearLayout.GONE);
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("wphone")))
                        upiid.setText(""+getIntent().getStringExtra("wphone"));
                }
            }
        });


        pay3.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (pay3.isChecked()) {
                    upiScreen.setVisibility(View.VISIBLE);
                    bankScreen.setVisibility(LinearLayout.GONE);
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("wpaytm")))
                        upiid.setText(""+getIntent().getStringExtra("wpaytm"));
                }
            }
        });


        // pay4 only swaps which screen is visible; it leaves upiid untouched.
        pay4.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (pay4.isChecked()) {
                    bankScreen.setVisibility(View.VISIBLE);
                    upiScreen.setVisibility(LinearLayout.GONE);
                }
            }
        });

        final RelativeLayout progressBar = findViewById(R.id.progressBar);
        // The name field holds the withdrawal amount: it is parsed as a number and compared with
        // the limits below.
        final EditText amount = findViewById(R.id.name);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is shown before any check, so every early return below must hide it
                // again; a new check added here has to do the same.
                progressBar.setVisibility(View.VISIBLE);
                if (amount.getText().toString().isEmpty()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(WithdrawPoint.this, "Fill Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Limits come from the stored MW (minimum) and MAW (maximum) values as integer
                // strings. Both bounds are inclusive: with MW of 500, an amount of 500 passes and
                // 499 is rejected. The amount is read as a double, so a number too long for an int
                // is rejected as over the maximum.
                Integer minamount = Integer.parseInt(ShareprefManager.getExamData("MW", WithdrawPoint.this));
                Integer maxamount = Integer.parseInt(ShareprefManager.getExamData("MAW", WithdrawPoint.this));

                if (Double.parseDouble(amount.getText().toString()) < minamount) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(WithdrawPoint.this, "Minimum Amount Withdraw is " + minamount + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(amount.getText().toString()) > maxamount) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(WithdrawPoint.this, "Maximum Amount Withdraw is " + maxamount + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The empty branch means "continue"; only the else branch, with no method checked,
                // stops the submit.
                if (pay1.isChecked() || pay2.isChecked() || pay3.isChecked() || pay4.isChecked()) {

                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(WithdrawPoint.this, "Select Method", Toast.LENGTH_SHORT).show();
                    return;
                }

                // mode is the method label sent to the server; remark carries the label plus the
                // payout destination.
                String mode = "";
                String remark = "";
                EditText accountname = findViewById(R.id.accountname);
                EditText account1 = findViewById(R.id.account1);
                EditText account2 = findViewById(R.id.account2);
                EditText ifsc = findViewById(R.id.ifsc);


                // For pay1–pay3 the checks run in order, so if several were checked the last
                // matching block would set the label. remark ends as label, " - ", and the entered
                // ID, for example "Paytm - 12345" for pay3.
                if (pay1.isChecked() || pay2.isChecked() || pay3.isChecked()) {

                    if (upiid.getText().toString().isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WithdrawPoint.this, "Enter Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (pay1.isChecked()) {
                        remark = "Google";
                        mode = "Google Pay";
                    }
                    if (pay2.isChecked()) {
                        remark = "PhonePe";
                        mode = "PhonePe";
                    }
                    if (pay3.isChecked()){
                        remark = "Paytm";
                        mode = "Paytm";
                    }
                    remark += " - " + upiid.getText().toString();
                }

                // Bank fields are checked in the order shown, and the two account numbers must
                // match exactly as strings. remark is still empty here, so it starts with " - ":
                // holder A, account 123 and IFSC X1 give " - A - 123 X1".
                if (pay4.isChecked()) {
                    if (accountname.getText().toString().isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WithdrawPoint.this, "Fill Account Holder Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (account1.getText().toString().isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WithdrawPoint.this, "Fill Account Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (account2.getText().toString().isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WithdrawPoint.this, "Fill Confirm Account Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!account2.getText().toString().equals(account1.getText().toString())) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WithdrawPoint.this, "Account Number & Confirm Account Number Not Match", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (ifsc.getText().toString().isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WithdrawPoint.this, "Fill IFSC Code", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mode = "Bank";
                    remark += " - " + accountname.getText().toString() + " - " + account1.getText().toString() + " " + ifsc.getText().toString();
                }

                // The window is stored as 24-hour "HH:mm" strings and defaults to 10:00–20:00 when
                // either value is missing.
                String wopen = ShareprefManager.getExamData("WOPEN", WithdrawPoint.this);
                String wclose = ShareprefManager.getExamData("WCLOSE", WithdrawPoint.this);
                if (TextUtils.isEmpty(wopen)) wopen = "10:00";
                if (TextUtils.isEmpty(wclose)) wclose = "20:00";
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
                    final Date open = parser.parse(wopen);
                    final Date close = parser.parse(wclose);
                    // The current time is rebuilt as hour:minute and parsed with the same parser.
                    // All three Dates then fall on the same day, so they compare by time of day
                    // only, and seconds are dropped.
                    final Calendar c = Calendar.getInstance();

                    String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
                    String minute = String.valueOf(c.get(Calendar.MINUTE));
                    final Date userDate = parser.parse(hour + ":" + minute);
                    boolean valid;

                    // a closing time before the opening time means the window spans midnight
                    if (close.before(open)) {
                        // In an overnight window such as 22:00–02:00, 23:30 passes the first
                        // clause and 01:00 passes the second, while 12:00 fails both.
                        valid = !userDate.before(open) || !userDate.after(close);
                    } else {
                        // A same-day window includes both ends: with 10:00–20:00, 20:00 is
                        // accepted and 20:01 is rejected.
                        valid = !(userDate.before(open) || userDate.after(close));
                    }
                    if (valid) {
                        api postService = RetrofitClient.getRetrofit().create(api.class);
                        // The fourth field is always empty here. The subdomain string resource and
                        // the "withdraw" type tell the server what kind of request this is.
                        Call<RegistrationResponse> call = postService.SubscribeMembership(new MembershipSendData(token, username, amount.getText().toString(), "", mode, getString(R.string.subdomain), "withdraw", remark));
                        call.enqueue(new Callback<RegistrationResponse>() {
                            @Override
                            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                                // An HTTP error status brings no body; it is handled as a failed call.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                // Submit becomes unclickable once any reply with a body arrives,
                                // whether its status is true or false; a failed call leaves it
                                // clickable.
                                submit.setClickable(false);
                                if (response.body().isStatus()) {
                                    Toast.makeText(WithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    // On success this returns to Main_Screen.
                                    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
                                    // existing Main_Screen in the task.
                                    Intent intent = new Intent(WithdrawPoint.this, Main_Screen.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(WithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                // A failed call only hides the overlay and shows a message;
                                // nothing is retried.
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(WithdrawPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        progressBar.setVisibility(View.GONE);
                        // The message shows the window in 12-hour form, for example "10:00 AM to
                        // 08:00 PM" for the defaults.
                        Toast.makeText(WithdrawPoint.this, "Withdraw will be open from " + simpleDateFormat.format(open) + " to " + simpleDateFormat.format(close), Toast.LENGTH_SHORT).show();
                    }
                } catch (final ParseException e) {
                    // A stored window that cannot be parsed ends the submit after hiding the
                    // overlay; only the stack trace is printed, and the user gets no message.
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
    }
}
