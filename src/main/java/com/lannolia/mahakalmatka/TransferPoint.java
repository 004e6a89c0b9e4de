/*
 * Lists the dashboard's notifications, handed in as the serializable "list" extra, through
 * NotificationsAdapter. A missing list shows an empty screen.
 */
package com.lannolia.mahakalmatka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.Adapter.NotificationsAdapter;
import com.lannolia.mahakalmatka.model.PaymentResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is fetched here; the screen only renders the list the launching intent carried.
 */
public class TransferPoint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_point);

        // An unchecked cast: an extra that is not a List throws ClassCastException here, while a
        // List of other element types passes because of erasure.
        List<PaymentResponseData> list = (List<PaymentResponseData>) getIntent().getSerializableExtra("list");
        if (list == null) {
            // Ensures the adapter never receives null.
            list = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // LinearLayoutManager's defaults give a vertical list in the order the intent's list
        // holds.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NotificationsAdapter(this, list));

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
