/*
 * Feeds an image slider with DashboardSlider banners. Each page's ImageView gets the item's file
 * URL loaded through Picasso, or the bundled banner_default drawable when there is no usable URL.
 * The slide count is the size of the list passed in at construction.
 */
package com.lannolia.mahakalmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannolia.mahakalmatka.R;
import com.lannolia.mahakalmatka.model.DashboardSlider;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterViewHolder> {

    // list of slider items holding the image urls.
    private final List<DashboardSlider> mSliderItems;

    // Context object
    Context mctx;

    // We are passing a list of slider items as a parameter to the constructor
    // of the class.
    public SliderAdapter(Context context, List<DashboardSlider> sliderDataArrayList) {
        // The list is kept by reference and there is no setter, so pages always come from this
        // same list object.
        this.mSliderItems = sliderDataArrayList;
        mctx = context;
    }

    // We are inflating the slider_layout
    // inside on Create View Holder method.
    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // Inflated with a null root, so the slider_layout root's layout parameters are not
        // resolved against a parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, null);
        return new SliderAdapterViewHolder(inflate);
    }

    // Inside on bind view holder we will
    // set data to item of Slider View.
    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, final int position) {
        DashboardSlider sliderItem = mSliderItems.get(position);
        // A null item falls through to the empty-string case below.
        String url = sliderItem != null ? sliderItem.getFile() : "";
        // "local_default" is handled like a missing URL. Returning here skips the Picasso request
        // entirely, so the default drawable is set directly, after cancelling a load still
        // pending for this reused view.
        if (url == null || url.trim().isEmpty() || "local_default".equals(url)) {
            Picasso.get().cancelRequest(viewHolder.imageViewBackground);
            viewHolder.imageViewBackground.setImageResource(R.drawable.banner_default);
            return;
        }
        // The same default banner shows while the image loads and stays in place if the load
        // fails.
        Picasso.get()
                .load(url)
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default)
                .into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {

        // in this method we are returning the
        // count of slider images.
        return mSliderItems.size();
    }

    static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder
    {
        // Adapter class for initializing
        // the views of our slider view.
        View itemView;
        ImageView imageViewBackground;
        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.myimage);
            this.itemView = itemView;
        }
    }
}
