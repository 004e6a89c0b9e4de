/*
 * Shows chart history rows built from DashboardGameResult, each with a date and one combined
 * result string. onBindViewHolder trims the three result parts and treats empty, "***" and "-" as
 * missing. It then picks the display form from what remains; null fields become empty text.
 */
package com.lannolia.mahakalmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.R;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGameResult> userList;
    private api api;
    String ins;
    private OnItemClickListener mListener;
    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;
    }
    public void set_list( List<DashboardGameResult> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.chart_new, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final DashboardGameResult data = userList.get(position);
        holder.TextDate.setText(data.getDate() != null ? data.getDate() : "");
        String one   = data.getOne()   != null ? data.getOne().trim()   : "";
        String two   = data.getTwo()   != null ? data.getTwo().trim()   : "";
        String three = data.getThree() != null ? data.getThree().trim() : "";
        // Only the outer parts are checked against the placeholders; two is used as-is whenever it
        // is non-empty.
        boolean hasValidOne = !one.isEmpty() && !one.equals("***") && !one.equals("-");
        boolean hasValidThree = !three.isEmpty() && !three.equals("***") && !three.equals("-");
        // Examples: "123","6","789" gives "123-6-789"; "***","6","***" gives "6"; "123","","***"
        // gives "123"; all empty gives an empty cell.
        if (hasValidOne && hasValidThree) {
            holder.Textone.setText(one + "-" + two + "-" + three);
        } else if (!two.isEmpty()) {
            holder.Textone.setText(two);
        } else {
            // one may still be "***" or "-" at this point, and is then shown as-is.
            holder.Textone.setText(one);
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder  {
        TextView TextDate,Textone;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.digit);
        }
    }
    public interface OnItemClickListener{
        void onViewClick(int position, String type, int id);
    }
}
