/*
 * Shows the saved bank details for editing and sends them to the server. Fields are prefilled from
 * ShareprefManager; submit checks holder name, account number, confirm number and IFSC, and only
 * then calls the UPDATE endpoint with username, token and the subdomain string. When the server
 * reports success the same values are written back to preferences, so reopening the screen shows
 * them. Back goes to Wallet with FLAG_ACTIVITY_CLEAR_TOP rather than finishing this screen.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.UpdateSendData;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.UpdateResponse;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Bank extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Bank.this, Wallet.class);
                // If Wallet is already in the task, this flag closes the activities above it, this
                // one included, instead of stacking another Wallet on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        final EditText accountname = findViewById(R.id.accountname);
        final EditText account1 = findViewById(R.id.account1);
        final EditText account2 = findViewById(R.id.account2);
        final EditText ifsc = findViewById(R.id.ifsc);

        // If a stored value is null, the string concatenation puts the text "null" in the field.
        accountname.setText(""+ ShareprefManager.getExamData("BANKNAME",this));
        account1.setText(""+ ShareprefManager.getExamData("ACCOUNT",this));
        // Both account boxes take the same ACCOUNT value, so a saved account passes the confirm
        // check without retyping.
        account2.setText(""+ ShareprefManager.getExamData("ACCOUNT",this));
        ifsc.setText(""+ ShareprefManager.getExamData("IFSC",this));


        Button btn = findViewById(R.id.submit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first failing rule is reported; an empty confirm box is reported before
                // a missing IFSC.
                if (accountname.getText().toString().isEmpty()) {
                    Toast.makeText(Bank.this, "Fill Account Holder Name", Toast.LENGTH_SHORT).show();
                } else if (account1.getText().toString().isEmpty()) {
                    Toast.makeText(Bank.this, "Fill Account Number", Toast.LENGTH_SHORT).show();
                } else {
                    if (!account2.getText().toString().isEmpty()) {
                        // Exact comparison without trimming: "1234" and "1234 " do not match.
                        if (!account2.getText().toString().equals(account1.getText().toString())) {
                            Toast.makeText(Bank.this, "Account Number & Confirm Account Number Not Match", Toast.LENGTH_SHORT).show();
                        } else if (ifsc.getText().toString().isEmpty()) {
                            Toast.makeText(Bank.this, "Fill IFSC Code", Toast.LENGTH_SHORT).show();
                        } else {
                            api apis = RetrofitClient.getRetrofit().create(api.class);
                            String token = ShareprefManager.getExamData("TOKEN",Bank.this);
                            String username = ShareprefManager.getExamData("USERNAME",Bank.this);
                            // Only holder name, account number and IFSC carry user input; the
                            // other text arguments are sent as empty strings.
                            Call<UpdateResponse> call = apis.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", accountname.getText().toString(), account1.getText().toString(), ifsc.getText().toString(), "", "", ""));
                            call.enqueue(new Callback<UpdateResponse>() {
                                @Override
                                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                                    // An HTTP error status brings no body; it is handled as a failed call.
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    // The boxes are read again here, so whatever they hold when
                                    // the reply arrives is what gets saved.
                                    if (response.body().isStatus()) {
                                        ShareprefManager.setExamData("BANKNAME", accountname.getText().toString(), Bank.this);
                                        ShareprefManager.setExamData("ACCOUNT", account1.getText().toString(), Bank.this);
                                        ShareprefManager.setExamData("IFSC", ifsc.getText().toString(), Bank.this);
                                        Toast.makeText(Bank.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(Bank.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                                    // Covers transport errors such as no network, and HTTP error
                                    // statuses; the throwable's message is shown as is.
                                    Toast.makeText(Bank.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(Bank.this, "Fill Confirm Account Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
}
