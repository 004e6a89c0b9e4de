/*
 * Builds the home fragment view: reads three image URLs straight from the "Login"
 * SharedPreferences file, then sets up a slider, a closable card
 * and two membership buttons. The close icon hides the card and shows the grid. The silver and
 * gold buttons set member to "1" or "2" and stamp transcId with the current time; gold also shows
 * a warning toast. Before returning, the progress bar is hidden and the grid made visible.
 */
package com.lannolia.mahakalmatka;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lannolia.mahakalmatka.Adapter.SliderAdapter;
import com.lannolia.mahakalmatka.model.DashboardSlider;
import com.lannolia.mahakalmatka.model.SliderData;
import com.smarteist.autoimageslider.SliderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Frag1 extends Fragment {

    /**
     * member and transcId are set only by the two buttons and stay null until one is tapped.
     */
    String member;
    String transcId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frag1, container, false);

        // getContext() is non-null here because onCreateView runs while the fragment is attached.
        SharedPreferences prefs = getContext().getSharedPreferences("Login", Context.MODE_PRIVATE);

            // Missing keys read as empty strings, so all three slider entries are always added,
            // possibly with an empty URL.
            String url1 = prefs.getString("url1", "");
            String url2 = prefs.getString("url2", "");
            String url3 = prefs.getString("url3", "");


            ArrayList<SliderData> sliderDataArrayList = new ArrayList<>();

            // initializing the slider view.
            SliderView sliderView = view.findViewById(R.id.slider);

            // adding the urls inside array list
            sliderDataArrayList.add(new SliderData(url1));
            sliderDataArrayList.add(new SliderData(url2));
            sliderDataArrayList.add(new SliderData(url3));

            sliderView.setSliderAdapter(new SliderAdapter(getContext(), new ArrayList<DashboardSlider>(sliderDataArrayList)));

            // start cycling through the slides
            sliderView.startAutoCycle();


        ImageView close = view.findViewById(R.id.close);
        Button sbtn = view.findViewById(R.id.silver_button);
        Button gbtn = view.findViewById(R.id.gold_button);
        GridLayout gridView = view.findViewById(R.id.grid);
        CardView cardView = view.findViewById(R.id.card_login);

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gridView.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.GONE);
            }
        });

        sbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                member = "1";
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault());
                // "ddMMyyyyHHmmss" gives a 14-character id, day first, in the default locale; two
                // taps within the same second produce the same id.
                transcId = dateFormat.format(date);
            }
        });

        gbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                member = "2";
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault());
                transcId = dateFormat.format(date);
                Toast.makeText(getContext(), "Please Don't Try To Back And Exit !", Toast.LENGTH_SHORT).show();
            }
        });
        ProgressBar progress = view.findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        // The grid starts visible; the card's first visibility comes from the layout, and only
        // close changes it.
        gridView.setVisibility(View.VISIBLE);
        return view;
    }

}
