/*
 * Feeds the auto image slider one center-cropped ImageView per slide, and Glide loads the slide's
 * image string on bind. The slider library's own ViewHolder wraps the view, so no holder class is
 * declared here. The page count comes from getCount rather than getItemCount.
 */
package com.zenvetec.gkalyanmatka.ZENVETECAdapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zenvetec.gkalyanmatka.model.DashboardSlider;

import java.util.List;

/**
 * One slider page per slide, showing its image.
 */
public class SliderAdapter extends SliderViewAdapter<SliderViewAdapter.ViewHolder> {
    private final Context context;
    private final List<DashboardSlider> slides;

    public SliderAdapter(Context context, List<DashboardSlider> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(slides.get(position).getImage()).into((ImageView) holder.itemView);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return slides.size();
    }
}
