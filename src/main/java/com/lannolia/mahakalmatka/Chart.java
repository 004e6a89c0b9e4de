/*
 * Shows a result chart handed in by the caller, with no network call: the serializable "list"
 * extra goes to a GameResult adapter in a vertical RecyclerView, together with the "ins" extra.
 * The title is the "gamename" extra followed by " RESULT CHART", and the progress bar is hidden as
 * soon as the adapter is set.
 */
package com.lannolia.mahakalmatka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.Adapter.GameResult;
import com.lannolia.mahakalmatka.model.DashboardGameResult;

import java.util.ArrayList;
import java.util.List;

public class Chart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        ProgressBar progress = findViewById(R.id.progress);

        ImageView back = findViewById(R.id.back);
        if (back != null) back.setOnClickListener(v -> finish());

        Bundle args = getIntent().getExtras();
        List<DashboardGameResult> list = null;
        if (args != null) {
            list = (List<DashboardGameResult>) args.getSerializable("list");
        }
        // No extras or no "list" entry leaves an empty list, so the adapter never receives null.
        if (list == null) {
            list = new ArrayList<>();
        }
        
        TextView txt = findViewById(R.id.name);
        String gName = getIntent().getStringExtra("gamename");
        // A missing game name gives the title " RESULT CHART" with a leading space.
        txt.setText(((gName != null) ? gName : "") + " RESULT CHART");

        GameResult adapter = new GameResult(getBaseContext(), list, getIntent().getStringExtra("ins"));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progress.setVisibility(View.GONE);

    }
}
