/*
 * Fetches the user's wallet or bid history from the server and shows it as a vertical list, with
 * the screen title chosen from the launching intent's extras. The token and username saved at
 * login go into one PaymentSendData request, together with the "types" extra and a type derived
 * from the "xyz" extra. On success the returned data feeds a WalletHistoryAdapter. Every outcome
 * hides the progress bar, and the back arrow returns to GaliDesawar or Main_Screen depending on
 * the "para" extra.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.Adapter.WalletHistoryAdapter;
import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.PaymentResponse;
import com.lannolia.mahakalmatka.model.PaymentSendData;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class History extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ImageView back = findViewById(R.id.back);

        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN",History.this);
        String username = ShareprefManager.getExamData("USERNAME",History.this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ProgressBar progressBar = findViewById(R.id.progress);
        TextView name = findViewById(R.id.name);
        String typeExtra = getIntent().getStringExtra("type");
        String types =getIntent().getStringExtra("types");
        // "Bid History" gives "Market History", which becomes a second fixed title when types is
        // "bids". Any other non-null type is shown verbatim, and a null type keeps the layout's
        // text. The Winner List branch below overrides all of these.
        if ("Bid History".equals(typeExtra)) {
         name.setText("Market History");
            if(!TextUtils.isEmpty(types) && types.equals("bids")) {
                name.setText("MAHAKAL MATKA History");
            }
        } else if (typeExtra != null) {
            name.setText(typeExtra);
        }

        String para = getIntent().getStringExtra("para");
        String xyz = getIntent().getStringExtra("xyz");

        String type;
        // A non-empty "xyz" extra puts the request into list mode. For example, xyz=null sends
        // type "" and xyz="1" sends "list".
        if (TextUtils.isEmpty(xyz)) {
            type ="";
        } else {
            name.setText("Winner List");
            type = "list";
        }

        // The fourth, fifth and seventh fields are always empty, the subdomain comes from a string
        // resource, and types is null when that extra is absent.
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token,username,type,"","",getString(R.string.subdomain), "", types));

          call.enqueue(new Callback<PaymentResponse>() {
              @Override
              public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                  // An HTTP error status brings no body; it is handled as a failed call.
                  if (response.body() == null) {
                      onFailure(call, new HttpException(response));
                      return;
                  }
                  // Only a true status installs a new adapter over the returned data. A false
                  // status leaves the list empty and shows the server's message instead.
                  if(response.body().isStatus()) {
                      WalletHistoryAdapter adapter = new WalletHistoryAdapter(getBaseContext(),response.body().getData());
                      recyclerView.setAdapter(adapter);
                      adapter.notifyDataSetChanged();
                      recyclerView.setHasFixedSize(true);
                      recyclerView.setItemAnimator(new DefaultItemAnimator());
                      progressBar.setVisibility(View.GONE);
                  }
                  else
                  {
                      progressBar.setVisibility(View.GONE);
                      Toast.makeText(History.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                  }

              }

              @Override
              public void onFailure(Call<PaymentResponse> call, Throwable t) {
                  // Reached when no HTTP response arrives, or one with an error status. The
                  // spinner is hidden so the screen does not look as if it is still loading.
                  progressBar.setVisibility(View.GONE);
                  Toast.makeText(History.this, "Network Connection Issue !", Toast.LENGTH_SHORT).show();
              }
          });

          back.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent intent;
                  // Only the exact string "1" leads to GaliDesawar; a missing extra goes to
                  // Main_Screen. CLEAR_TOP removes any activities above an existing instance of
                  // the target in this task.
                  if ("1".equals(para)) {
                      intent = new Intent(History.this, GaliDesawar.class);
                  } else {
                      intent = new Intent(History.this, Main_Screen.class);
                  }
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  startActivity(intent);
              }
          });
    }
}
