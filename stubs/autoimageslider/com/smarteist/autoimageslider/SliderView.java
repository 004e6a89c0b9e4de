/*
 * Stand-in for the image slider library's view, which no registry serves: shows the adapter's
 * current page and, while auto-cycling, turns to the next page (or the previous one for a
 * right-to-left direction) every scroll-time seconds.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps one page view and rebinds it to each new position, without the swiping, page indicator or
 * transition animation of the library's view; pages turn only after startAutoCycle, and each turn
 * schedules the next.
 */
public class SliderView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter != null ? adapter.getCount() : 0;
            if (count > 0) {
                int step = direction == LAYOUT_DIRECTION_RTL ? -1 : 1;
                showPage(((position + step) % count + count) % count);
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private int direction = LAYOUT_DIRECTION_LTR;
    private int scrollTimeInSec = 2;
    private boolean autoCycle = true;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        holder = null;
        if (adapter.getCount() > 0) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView);
            showPage(0);
        }
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            handler.removeCallbacks(turnPage);
        }
    }

    public void startAutoCycle() {
        handler.removeCallbacks(turnPage);
        if (autoCycle) {
            handler.postDelayed(turnPage, scrollTimeInSec * 1000L);
        }
    }

    @SuppressWarnings("unchecked")
    private void showPage(int page) {
        position = page;
        adapter.onBindViewHolder(holder, page);
    }
}
