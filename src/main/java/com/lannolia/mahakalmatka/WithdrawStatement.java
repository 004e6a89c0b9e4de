/*
 * Loads the user's wallet history from the server and shows it as a vertical list. onCreate reads
 * the stored token and username and sends them, with the subdomain, through PAYMENT_RESPONSE_CALL.
 * When the response status is true, the returned data goes to a WalletHistoryAdapter on the
 * RecyclerView. The progress spinner is hidden on every outcome.
 */
package com.lannolia.mahakalmatka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.Adapter.WalletHistoryAdapter;
import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.MembershipSendData;
import com.lannolia.mahakalmatka.model.PaymentResponse;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawStatement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_statement);

        ImageView back = findViewById(R.id.back);
        api apiService =
                RetrofitClient.getRetrofit().create(api.class);


        String token = ShareprefManager.getExamData("TOKEN", WithdrawStatement.this);
        String username = ShareprefManager.getExamData("USERNAME", WithdrawStatement.this);

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        ProgressBar progressBar = findViewById(R.id.progress);
        // Only token, username and subdomain are filled in; the type field stays empty, unlike the
        // "withdraw" request sent by WithdrawPoint.
        Call<PaymentResponse> call = apiService.PAYMENT_RESPONSE_CALL(new MembershipSendData(token, username, "", "", "", getString(R.string.subdomain), "", ""));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A reply without a body (an HTTP error status) is treated like a false status.
                if (response.body() != null && response.body().isStatus()) {
                    // The adapter receives the base context rather than the activity itself, and
                    // it is built fresh from each successful response.
                    WalletHistoryAdapter adapter = new WalletHistoryAdapter(WithdrawStatement.this.getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);

                } else {
                    // When the status is false, or the call fails below, the spinner is hidden and
                    // the list stays empty with no message.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
