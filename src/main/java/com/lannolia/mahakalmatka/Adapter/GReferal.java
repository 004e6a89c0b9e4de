/*
 * Binds a list of DashboardGame rows into cards. Each card shows the open and close times, two
 * result values, a chart icon, and either a play control or a paused marker chosen from the
 * current time of day. onBindViewHolder parses open_time, close_time and the present hour:minute
 * with one HH:mm formatter, and widens windows that cross midnight. A play tap repeats the window
 * test, calls uiRefershcall on the optional listener, then starts GameFinal with the game's names
 * and times. The chart icon starts Chart with the row's chart list.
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

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder>{
    private Context mCtx;
    private List<DashboardGame> userList;
    private api api;
    private OnItemClickListener mListener;
    /**
     * Shared by all rows and overwritten by every bind; each play listener keeps its own row's
     * window and reads the clock again when tapped.
     */
    Date userDate;
    String para=null;
    public GReferal(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
        para=null;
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
        View view = inflater.inflate(R.layout.greferal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());
        holder.TextTime1.setText("Open \n"+data.getTime1());
        holder.TextTime2.setText("Close \n"+data.getTime2());
        // An empty result shows the layout's "***", so a reused card drops the last game's result.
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
                // The chart list is cast to Serializable for the extra, so this throws
                // ClassCastException if the list type returned by getChart does not implement it.
                in.putExtra("list",(Serializable) data.getChart());
                in.putExtra("gamename",data.getGame_name());
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(in);
                }
        });

        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date close = parser.parse(data.getClose_time());
            Date open = parser.parse(data.getOpen_time());
            Calendar rightNow = Calendar.getInstance();
            String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
            // Hour and minute are not zero-padded, but the HH:mm parser still reads "9:5" as
            // 09:05. All three Dates come from the same formatter, so the comparisons weigh only
            // the time of day.
            userDate = parser.parse(Hr + ":" + Mm);
            // Session runs past midnight: open until end of day, or from midnight until close
            if (open.after(close)){
                // Lenient parsing rolls "24:00" to midnight of the next day. Example: open 22:00,
                // close 02:00. At 23:00 the window is 22:00–24:00 and play is shown; at 01:00 the
                // inner branch makes it 00:00–02:00 and play is shown; at 15:00 the paused marker
                // is shown.
                close = parser.parse("24:00");
                if (userDate.before(parser.parse(data.getClose_time()))) {
                    open = parser.parse("00:00");
                    close = parser.parse(data.getClose_time());
                }
            }
            // Both bounds are strict, so the open minute and the close minute count as closed.
            // Example: open 09:30, close 11:00, now 10:15 lies between them, so play is shown.
            if (userDate.after(open) && userDate.before(close)) {
                final Date finalOpen = open;
                final Date finalClose = close;
                holder.TextViewPause.setVisibility(View.GONE);
                holder.TextViewPlay.setVisibility(View.VISIBLE);
                holder.TextViewPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-checks this row's window against the time of the tap. If the check
                        // fails, a "Time Up !" toast is shown and neither the listener nor
                        // GameFinal is reached.
                        Calendar tapped = Calendar.getInstance();
                        Date now = parser.parse(tapped.get(Calendar.HOUR_OF_DAY) + ":" + tapped.get(Calendar.MINUTE), new ParsePosition(0));
                        if (now.after(finalOpen) && now.before(finalClose)) {
                            if(mListener !=null){
                                mListener.uiRefershcall();
                            }
                            Intent in = new Intent(mCtx, GameFinal.class);
                            in.putExtra("game", "1");
                            in.putExtra("gamename", data.getGame_name());
                            in.putExtra("gamenamehindi", data.getGame_name_hindi());
                            in.putExtra("opentime", data.getOpen_time());
                            in.putExtra("closetime", data.getClose_time());
                            in.putExtra("maxtime", data.getMax_time());
                            in.putExtra("disabled", "enable");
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
            // A time that fails to parse only prints the stack trace; this row's visibility and
            // play listener are left untouched.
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
            TextName = itemView.findViewById(R.id.gamename);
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
     * uiRefershcall fires just before GameFinal is started from a play tap that passes the
     * re-check.
     */
    public interface OnItemClickListener{
        void uiRefershcall();
        void onViewClick(int position, String type, int id);
    }
}
