/*
 * Builds a referral-style screen from values saved in the "Login" preferences file. The stored
 * token is shown and can be copied to the clipboard, and the stored link is sent through the
 * system share sheet. Two more stored texts fill part1 and part6, and the "Member" value decides
 * which of two controls is shown. Everything is read once in onCreateView, so later preference
 * changes appear only when the view is built again.
 */
package com.lannolia.mahakalmatka;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class Frag2 extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_frag2, container, false);
        Button copy=view.findViewById(R.id.copy);
        RelativeLayout visibleLayout=view.findViewById(R.id.visi);
        ProgressBar progress=view.findViewById(R.id.progress);
        Button shareButton=view.findViewById(R.id.share);
        TextView txt=view.findViewById(R.id.reffercode);
        TextView tcs=view.findViewById(R.id.part1);
        TextView tccs=view.findViewById(R.id.part6);
        Button buttn=view.findViewById(R.id.buttn);
        RelativeLayout first=view.findViewById(R.id.first);

        // Every key read below defaults to an empty string, so a missing key gives blank text
        // rather than null.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("Login", Context.MODE_PRIVATE);

        String token=sharedPreferences.getString("TOKEN","");
        final String link=sharedPreferences.getString("link", "");
        final String tc=sharedPreferences.getString("tc", "");
        final String tcc=sharedPreferences.getString("tcc", "");
        tcs.setText(tc);
        tccs.setText(tcc);
        String member=sharedPreferences.getString("Member", "");

        // An empty or absent Member hides first with INVISIBLE, which keeps its space in the
        // layout, and shows buttn. A non-empty Member shows first and removes buttn with GONE.
        // Both branches show visibleLayout and remove the progress bar.
        if(member.isEmpty())
        {
            first.setVisibility(View.INVISIBLE);
            buttn.setVisibility(View.VISIBLE);
            visibleLayout.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
        else
        {
            first.setVisibility(View.VISIBLE);
            buttn.setVisibility(View.GONE);
            visibleLayout.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }

        // txt shows the same token string that the copy button later puts on the clipboard.
        txt.setText(token);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link read when the view was built is the only text sent. An empty link still
                // opens the chooser, just with empty text.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"Sharebox");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)
                        getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries the token captured when the view was built, not a fresh read of
                // preferences.
                ClipData clip = ClipData.newPlainText("label", token);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
