/*
 * Backs the game-list cards. Each DashboardGame row shows its name, "Open:"/"Close:" times,
 * results, a chart icon, and either a play button or a paused marker decided by the current time
 * of day. The window test parses open_time, close_time and the present hour:minute with one HH:mm
 * formatter and widens windows that cross midnight. A play tap repeats the test, calls uiRefersh
 * on the optional listener, then opens GameFinal with the game's names and times; the chart icon
 * opens Chart with the row's chart list.
 */
package com.lannolia.mahakalmatka.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.Chart;
import com.lannolia.mahakalmatka.GameFinal;
import com.lannolia.mahakalmatka.R;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder>{
    private Context mCtx;
    private List<DashboardGame> userList;
    private api api;
    private OnItemClickListener mListener;
    /**
     * Adapter-wide and overwritten by each bind; every play listener keeps its own row's window
     * and reads the clock again when tapped.
     */
    Date userDate;
    public Referal(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }
    public void set_list( List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        holder.TextTime1.setText("Open: "+data.getTime1());
        holder.TextTime2.setText("Close: "+data.getTime2());
        // An empty result shows the layout's "***", so a reused row drops the last game's result.
        if(!TextUtils.isEmpty(data.getResult())) {
            holder.result1.setText(data.getResult());
        } else {
            holder.result1.setText("***");
        }
        if(!TextUtils.isEmpty(data.getResult2())) {
            holder.result2.setText(data.getResult2());
        } else {
            holder.result2.setText("***");
        }
        holder.ImageViewChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mCtx, Chart.class);
                in.putExtra("ins", "1");
                // The Serializable cast throws ClassCastException if the list type returned by
                // getChart does not implement it.
                in.putExtra("list",(Serializable) data.getChart());
                in.putExtra("gamename",data.getGame_name());
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(in);
            }
        });
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date open;
            Date close = parser.parse(data.getClose_time());
            open = parser.parse(data.getOpen_time());
            Calendar rightNow = Calendar.getInstance();
            String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
            // Minutes are not padded, so 14:05 becomes "14:5", which the HH:mm parser still reads
            // as 14:05. All three Dates share the formatter's base day, so only the time of day
            // counts.
            userDate = parser.parse(Hr + ":" + Mm);
            // Session runs past midnight: open until end of day, or from midnight until close
            if (open.after(close)){
                // Lenient parsing turns "24:00" into the next midnight. Example: open 20:00, close
                // 01:00. At 00:30, which is before 01:00, the window becomes 00:00–01:00 and play
                // shows; at 21:00 the window stays 20:00–24:00 and play also shows.
                close = parser.parse("24:00");
                if (userDate.before(parser.parse(data.getClose_time()))) {
                    open = parser.parse("00:00");
                    close = parser.parse(data.getClose_time());
                }
            }
            // The comparisons are strict, so the open and close minutes themselves fall outside.
            // Example: open 12:00, close 13:00, now 12:00 is not after 12:00, so the paused marker
            // shows until 12:01.
            if (userDate.after(open) && userDate.before(close)) {
                final Date finalOpen = open;
                final Date finalClose = close;
                holder.TextViewPause.setVisibility(View.GONE);
                holder.TextViewPlay.setVisibility(View.VISIBLE);
                holder.TextViewPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-checks this row's window against the time of the tap. A failed
                        // re-check shows "Time Up !" and neither calls the listener nor starts
                        // GameFinal.
                        Calendar tapped = Calendar.getInstance();
                        Date now = parser.parse(tapped.get(Calendar.HOUR_OF_DAY) + ":" + tapped.get(Calendar.MINUTE), new ParsePosition(0));
                        if (now.after(finalOpen) && now.before(finalClose)) {
                            if(mListener !=null){
                                mListener.uiRefersh();
                            }
                            Intent in = new Intent(mCtx, GameFinal.class);
                            in.putExtra("game", "1");
                            in.putExtra("gamename", data.getGame_name());
                            in.putExtra("gamenamehindi", data.getGame_name_hindi());
                            in.putExtra("opentime", data.getOpen_time());
                            in.putExtra("closetime", data.getClose_time());
                            in.putExtra("maxtime", data.getMax_time());
                            in.putExtra("disabled", "enable");
                            // FLAG_ACTIVITY_NEW_TASK lets the launch succeed when mCtx is not an
                            // Activity context.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(in);
                        }else{
                            Toast.makeText(mCtx,"Time Up !", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                holder.TextViewPause.setVisibility(View.VISIBLE);
                holder.TextViewPlay.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            // A bad open or close time only logs; visibility and the play listener stay as the
            // view already had them.
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return userList.size();
    }
    class UserViewHolder extends RecyclerView.ViewHolder  {
        TextView TextTime1,TextViewPlay,TextViewPause,TextTime2,TextName,result1,result2;
        ImageView ImageViewChart;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextViewPlay = itemView.findViewById(R.id.play);
            TextViewPause = itemView.findViewById(R.id.pause);
            result1 = itemView.findViewById(R.id.result1);
            result2 = itemView.findViewById(R.id.result2);
            ImageViewChart = itemView.findViewById(R.id.chart);
        }
    }
    /**
     * uiRefersh fires on a play tap that passes the re-check, before GameFinal is started.
     */
    public interface OnItemClickListener{
        void uiRefersh();
        void onViewClick(int position, String type, int id);
    }
}
