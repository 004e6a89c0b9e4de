/*
 * Lists wallet transactions from PaymentResponseData as rows with a tinted background, a remark, a
 * rupee amount and a date-time line. Binding derives all display text from the entry: the mode
 * picks the tint and the remark gets a wording swap. The amount is normalised to a single "₹ "
 * prefix, and a date of "1" switches the row to the winner_new icon with the date line hidden.
 */
package com.lannolia.mahakalmatka.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolia.mahakalmatka.R;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder>{
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private api api;
    private OnItemClickListener mListener;
    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }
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
        View view = inflater.inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final PaymentResponseData data = userList.get(position);
        // Modes other than exactly "withdraw" or "deposit" (case-sensitive) get no background,
        // so a reused row drops the last tint.
        holder.div.setBackground(null);
        if(!TextUtils.isEmpty(data.getMode())) {
            if(data.getMode().equals("withdraw")) {
                holder.div.setBackgroundColor(Color.parseColor("#23F33B3B"));}
            if(data.getMode().equals("deposit")) {
                holder.div.setBackgroundColor(Color.parseColor("#224CAF50"));}
        }
        // Every "Crossing" in the remark is shown as "Jodi"; a null remark becomes empty text.
        String remark = (data.getRemark() != null) ? (data.getRemark().replace("Crossing","Jodi")) : "";
        holder.TextRemark.setText(remark);
        // Any "₹" already in the amount is removed before one is added back, so "₹50 " and "50"
        // both show "₹ 50". A null amount shows "₹ 0".
        String amt = (data.getAmount()!=null)?(data.getAmount().replace("₹","").trim()):"0";
        holder.TextAmount.setText("₹ "+amt);
        String dStr = (data.getDate() != null) ? (data.getDate()) : "";
        String tStr = (data.getTime() != null) ? (data.getTime()) : "";
        // A date of exactly "1" puts the winner_new icon to the left of the remark and hides the
        // date line. The text below is still written, as "1" plus two spaces and the time. Any
        // other date clears the icon and shows the line, as a reused row may hold them.
        if(dStr.equals("1")) {
            holder.TextRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.winner_new, 0, 0, 0);
            holder.TextDate.setVisibility(View.GONE);
        } else {
            holder.TextRemark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.TextDate.setVisibility(View.VISIBLE);
        }
        holder.TextDate.setText(dStr + "  " + tStr);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder  {
        TextView TextRemark,TextDate,TextAmount;
        RelativeLayout div;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);
        }
    }
    public interface OnItemClickListener{
        void onViewClick(int position, String type, int id);
    }
}
