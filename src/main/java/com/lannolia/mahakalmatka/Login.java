/*
 * Phone-number login that makes two calls to the same endpoint. With an empty OTP, the server
 * sends a code and the screen switches to an OTP step with the number locked. With the OTP filled
 * in, the server returns a token and account details, which are saved to shared storage before
 * Main_Screen opens. The send button's label doubles as the step marker for validation. An
 * existing token skips the screen on start, and a separate request fetches the support number that
 * enables the chat card.
 */
package com.lannolia.mahakalmatka;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.chaos.view.PinView;
import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.LoginResponse;
import com.lannolia.mahakalmatka.model.Login_SendData;
import com.lannolia.mahakalmatka.model.RegistrationResponse;
import com.lannolia.mahakalmatka.model.TransferSendData;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Login extends AppCompatActivity {
   TextView change_num,resend_btn;
   PinView otp;
   EditText editText,npassword,cpassword;
   Button send_otp;
   CardView card_login1,card_login2,whatsapp;
    RelativeLayout first,progressBar;

  EditText num_input,num_input2;

  int i = 0;
   String verificationId;

    @Override
    protected void onStart() {
       // A stored non-empty token counts as logged in. CLEAR_TASK with NEW_TASK starts Main_Screen
       // in a fresh task that replaces this one, so back cannot return to the form.
       if(!TextUtils.isEmpty(ShareprefManager.getExamData("TOKEN",Login.this))){

           Intent intent = new Intent(Login.this, Main_Screen.class);
           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
           startActivity(intent);
       }
       super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Back always asks first and only "Yes" finishes. Because setCancelable(false) is set,
        // tapping outside or pressing back cannot dismiss the dialog.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage("Are You Sure You Want To Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();

                    }
                })
                .setNegativeButton("No", null);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        card_login2 = findViewById(R.id.card_login);
        card_login1 = findViewById(R.id.card_login1);
        num_input = findViewById(R.id.num_input);
        num_input2 = findViewById(R.id.num_input2);
        send_otp = findViewById(R.id.send_otp_btn);
        whatsapp = findViewById(R.id.whastapps);
        otp = findViewById(R.id.otp_num);
        first = findViewById(R.id.first);
        progressBar = findViewById(R.id.progress);
        npassword = findViewById(R.id.npassword);
        cpassword = findViewById(R.id.cpassword);
        editText = findViewById(R.id.registernumber);

        num_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hides the keyboard whenever the text is exactly 10 characters long. That happens
                // after typing the tenth digit and also after deleting back down to ten.
                if(num_input.getText().toString().length() == 10) {
                    View view = getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        num_input2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same keyboard hiding for the OTP field at exactly four characters.
                if(num_input2.getText().toString().length() == 4) {
                    View view = getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        api apis = RetrofitClient.getRetrofit().create(api.class);
        // Requests the support contact number. The chat card gets a click handler only after a
        // true status, so until the reply arrives, or if the call fails, tapping the card does
        // nothing.
        Call<RegistrationResponse> call = apis.WHATSAPP(new TransferSendData("","",getString(R.string.subdomain),"",""));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                // A reply without a body (an HTTP error status) is treated like a false status.
                if(response.body() != null && response.body().isStatus())
                {
                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The response's message field carries the phone number, which is
                                // prefixed with the +91 country code and a space.
                                String phoneNumber = "+91 "+response.body().getMessage();
                                String url = "https://api.whatsapp.com/send?phone=" + phoneNumber;

                                // getPackageInfo throws NameNotFoundException when the first
                                // package named here is not installed. In that case control jumps
                                // to the fallback below and this link is never opened.
                                getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            } catch (PackageManager.NameNotFoundException e) {
                                try {

                                    // The fallback link drops the +91 prefix, adds a URL-encoded
                                    // greeting, and is pinned with setPackage to the second
                                    // package named here.
                                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + response.body().getMessage() + "&text=" + URLEncoder.encode("Hii", "UTF-8"));
                                    Intent sendIntent = new Intent(
                                            Intent.ACTION_VIEW,
                                            uri);
                                    sendIntent.setPackage("com.whatsapp.w4b");
                                    startActivity(sendIntent);
                                } catch (UnsupportedEncodingException ex) {
                                    Toast.makeText(Login.this, "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {

                Toast.makeText(Login.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });

        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both steps require a ten-character number. An empty or wrong-length number is
                // rejected before any request is sent.
                if(num_input.getText().toString().isEmpty())
                {
                    Toast.makeText(Login.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(num_input.getText().toString().length() != 10)
                {
                    Toast.makeText(Login.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // In the OTP step a visible OTP field must hold exactly 4 digits
                if(send_otp.getText().toString().equalsIgnoreCase("Verify OTP & Login")
                        && num_input2.getVisibility() == View.VISIBLE
                        && num_input2.getText().toString().length() != 4)
                {
                    Toast.makeText(Login.this, "Fill OTP Properly", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // In the first step the OTP field is empty, so login receives an empty OTP,
                    // and its response handler reads that as the code-sending step.
                    login(num_input.getText().toString(),num_input2.getText().toString());
                }
            }
        });
    }

    /**
     * Sends the number and OTP to the login endpoint. The response is handled according to whether
     * the OTP argument was empty, not by any field of the reply: empty means a code was sent,
     * non-empty means a completed login. The progress overlay is shown before the call and hidden
     * after every outcome.
     */
    public void login(String username, String otp){
        api apiService = RetrofitClient.getRetrofit().create(api.class);

        progressBar.setVisibility(View.VISIBLE);

        String subdomain = getString(R.string.subdomain);

        Call<LoginResponse> call = apiService.LOGIN_RESPONSE_CALL(new Login_SendData(username, otp, subdomain));

        call.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // An HTTP error status brings no body; it is handled as a failed call.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                if (response.body().isStatus()) {

                    if (TextUtils.isEmpty(otp)) {
                        // OTP abhi user ne enter nahi ki -> pehla step
                        // Number ko lock kar do aur OTP field dikhado
                        num_input.setEnabled(false);
                        num_input.setClickable(false);

                        CardView otpview = findViewById(R.id.otpview);
                        // Clears any stale OTP so the new step starts blank.
                        num_input2.setText("");
                        TextView resetnumber = findViewById(R.id.resetnumber);
                        // Reset undoes the OTP step by unlocking and clearing the number, hiding
                        // the OTP card and restoring "Send OTP". Restoring that label also
                        // switches off the four-digit check in the button handler.
                        resetnumber.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Number edit karna chahe to:
                                num_input.setEnabled(true);
                                num_input.setClickable(true);
                                num_input2.setText("");
                                otpview.setVisibility(View.GONE);
                                resetnumber.setVisibility(View.GONE);
                                num_input.setText("");
                                send_otp.setText("Send OTP");

                            }
                        });
                        otpview.setVisibility(View.VISIBLE);
                        resetnumber.setVisibility(View.VISIBLE);

                        // Button ka text change karo
                        send_otp.setText("Verify OTP & Login");

                        // Backend ka message read karo
                        String otpMsg = response.body().getMessage();

                        // Safety check: null / empty ho sakta hai
                        if (TextUtils.isEmpty(otpMsg) || !otpMsg.contains("Use OTP:")) {
                            // Only a message containing the "Use OTP:" marker is shown verbatim.
                            // For example, a null message or a plain "Success" becomes the generic
                            // text.
                            otpMsg = "Otp Send!";
                        }

                        Toast.makeText(Login.this, otpMsg, Toast.LENGTH_SHORT).show();

                    } else {
                        // OTP verify ho chuka -> ab login successful

                        ShareprefManager.setExamData("TOKEN", response.body().getToken(), Login.this);
                        // The username is taken from the locked number field, which is the value
                        // History later sends as USERNAME.
                        ShareprefManager.setExamData("USERNAME", num_input.getText().toString(), Login.this);
                        ShareprefManager.setExamData("ACCOUNTSTATUS", response.body().getAccount(), Login.this);
                        ShareprefManager.setExamData("GPAY", response.body().getGpay(), Login.this);
                        ShareprefManager.setExamData("PHONEPE", response.body().getPhonepay(), Login.this);
                        ShareprefManager.setExamData("PAYTM", response.body().getPaytm(), Login.this);
                        ShareprefManager.setExamData("BANKNAME", response.body().getBankname(), Login.this);
                        ShareprefManager.setExamData("IFSC", response.body().getIfsc(), Login.this);
                        ShareprefManager.setExamData("ACCOUNT", response.body().getAccountno(), Login.this);

                        Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(Login.this, Main_Screen.class);
                        // Same task reset as in onStart, so any new Login instance that starts
                        // later finds the token and skips the form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                } else {
                    // A false status leaves the screen in its current step; for example, a
                    // rejected OTP keeps the OTP card open for another try.
                    Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // The step is left unchanged, so the same button can simply be pressed again.
                Toast.makeText(Login.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports whether the package manager knows the named package, treating NameNotFoundException
     * as not installed.
     */
    private boolean isAppInstalled(String name, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(name, PackageManager.GET_ACTIVITIES);
            return true;
        }catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }
}
