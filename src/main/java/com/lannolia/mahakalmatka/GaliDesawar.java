/*
 * Dashboard screen for the "Galidisswar" market. It shows three stored rate pairs, links to
 * winning and bid history, and has a back button to Main_Screen. It also posts a dashboard request
 * carrying the username, token, the app's subdomain string and its version. Token, username and
 * rates come from ShareprefManager before the network call starts. The request runs asynchronously
 * through Retrofit; its callback lists the markets and hides the progress overlay.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.Adapter.GReferal;
import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.Basic_SendData;
import com.lannolia.mahakalmatka.model.DashboardResponse;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GaliDesawar extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_desawar);

        api apis= RetrofitClient.getRetrofit().create(api.class);

        String token=ShareprefManager.getExamData("TOKEN",GaliDesawar.this);
        String username=ShareprefManager.getExamData("USERNAME",GaliDesawar.this);


        RecyclerView recyclerView=findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final RelativeLayout progressBar=findViewById(R.id.progress);

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP finishes any activities above an existing Main_Screen in the task and
                // brings that instance forward instead of stacking a new copy on top.
                Intent intent=new Intent(GaliDesawar.this,Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        TextView put1=findViewById(R.id.put1);
        TextView put2=findViewById(R.id.put2);
        TextView put3=findViewById(R.id.put3);

        // Each line joins two stored values with a hyphen. For example, digit3 "10" and digit33
        // "900" show as "10-900". Missing values are joined as they come back from
        // ShareprefManager.
        put1.setText(ShareprefManager.getExamData("digit3",GaliDesawar.this)+"-"+
                ShareprefManager.getExamData("digit33",GaliDesawar.this));
        put2.setText(ShareprefManager.getExamData("digit4",GaliDesawar.this)+"-"+
                ShareprefManager.getExamData("digit44",GaliDesawar.this));
        put3.setText(ShareprefManager.getExamData("digit5",GaliDesawar.this)+"-"+
                ShareprefManager.getExamData("digit55",GaliDesawar.this));

        TextView win=findViewById(R.id.win);
        TextView bid=findViewById(R.id.bid);

        win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History receives a display title in "type", a list kind in "types" and "1" in
                // "para". The winning and bid handlers differ only in the first two.
                Intent i=new Intent(GaliDesawar.this,History.class);
                i.putExtra("type","Winning History");
                i.putExtra("types","winning");
                i.putExtra("para","1");
                startActivity(i);
            }
        });
        bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(GaliDesawar.this,History.class);
                i.putExtra("type","Bid History");
                i.putExtra("types","bid");
                i.putExtra("para","1");
                startActivity(i);
            }
        });

        // If the package lookup fails, pInfo stays null and the version sent is "1.0".
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        String version = pInfo != null ? pInfo.versionName : "1.0";

        // refresh data here
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username,
                token,getString(R.string.subdomain),"Galidisswar",version));
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the overlay can
        // be changed directly inside them.
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {


                // A true status lists the markets as GReferal cards; a false status, or a reply
                // without a body (an HTTP error status), does not. Both outcomes hide the
                // progress overlay.
                if(response.body() != null && response.body().isStatus()){
                    recyclerView.setAdapter(new GReferal(GaliDesawar.this, response.body().getGame()));
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Network or conversion failures also hide the overlay.
                progressBar.setVisibility(View.GONE);
            }
        });


    }
}
