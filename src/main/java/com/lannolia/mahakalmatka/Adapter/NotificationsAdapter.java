/*
 * Renders PaymentResponseData entries as notification rows, each with a message line and a
 * timestamp line. The message uses the entry's amount field as a heading in front of its remark,
 * and the timestamp joins date and time. Null fields become empty strings and everything is
 * trimmed before use.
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
import com.lannolia.mahakalmatka.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private api api;
    private OnItemClickListener mListener;
    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }
    /**
     * Replaces the list reference and rebinds every row.
     */
    public void set_list( List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final PaymentResponseData data = userList.get(position);
        // Build "amount — remark", skipping generic titles and titles already in the remark
        String title = data.getAmount() != null ? data.getAmount().trim() : "";
        String remark = data.getRemark() != null ? data.getRemark().trim() : "";
        // The heading is dropped when it is empty, when it is "Notice" or "Notification" in any
        // letter case, or when the remark already begins with it (a case-sensitive check).
        // Example: "Bonus" with "Bonus added" shows "Bonus added", while "Offer" with "Flat 5%"
        // shows "Offer — Flat 5%".
        if (!title.isEmpty() && !title.equalsIgnoreCase("Notice") && !title.equalsIgnoreCase("Notification")
                && !remark.startsWith(title)) {
            holder.TextRemark.setText(title + " \u2014 " + remark);
        } else {
            holder.TextRemark.setText(remark);
        }
        String dStr = data.getDate() != null ? data.getDate().trim() : "";
        String tStr = data.getTime() != null ? data.getTime().trim() : "";
        // Two spaces separate date and time. An empty time shows the date alone, while an empty
        // date with a time leaves a leading double space.
        holder.TextDate.setText(tStr.isEmpty() ? dStr : (dStr + "  " + tStr));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder  {
        TextView TextRemark,TextDate;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
        }
    }
    public interface OnItemClickListener{
        void onViewClick(int position, String type, int id);
    }
}
