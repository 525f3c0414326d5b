/*
 * Gives a RecyclerView one ImageView per DashboardSlider, built in code with full width, a fixed
 * height and center crop. On each bind, Glide loads that element's image string into the recycled
 * view. The list is stored by reference, not copied, so any change to it needs a notify call
 * before the RecyclerView shows it.
 */
package com.zenvetec.gkalyanmatka.ZENVETECAdapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvetec.gkalyanmatka.model.DashboardSlider;

import java.util.List;

/**
 * One image per element, loaded from its address.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    private final Context context;
    private final List<DashboardSlider> images;
    private final String type;

    public ImageAdapter(Context context, List<DashboardSlider> images, String type) {
        this.context = context;
        this.images = images;
        this.type = type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The 400 is in pixels, not dp, so the row's height on screen changes with display
        // density.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide ties the load to the context's lifecycle and replaces any earlier request on the
        // same recycled view.
        Glide.with(context).load(images.get(position).getImage()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
