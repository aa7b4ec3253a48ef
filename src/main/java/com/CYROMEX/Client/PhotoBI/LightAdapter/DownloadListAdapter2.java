/*
 * Binds a list of DownloadList items to RecyclerView rows built from layout_images1, each row
 * holding both an image view and an ad template. Binding shows one of the two depending on whether
 * the entry is null, loads the image with Glide, and sets a click listener that captures the bound
 * position. notifydata swaps the contents of the adapter's own list and redraws everything, so a
 * later click hands the refreshed list to NewDownLoadActivity.
 */
package com.CYROMEX.Client.PhotoBI.LightAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Activities.NewDownLoadActivity;
import com.CYROMEX.Client.PhotoBI.Model.DownloadImageList.DownloadList;
import com.CYROMEX.Client.PhotoBI.Model.TemplateView;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of downloaded images. Tapping one opens NewDownLoadActivity with the whole list and the
 * tapped index. A null entry is an ad slot and shows the ad template instead of an image.
 */
public class DownloadListAdapter2 extends RecyclerView.Adapter<DownloadListAdapter2.Viewholder> {
    Context appContext;
    List<DownloadList> downloadImageList = new ArrayList<>();
    Activity image;

    /**
     * Keeps its own copy of the caller's list, so notifydata leaves the caller's list alone.
     */
    public DownloadListAdapter2(Activity image,List<DownloadList> downloadImageList, Context context) {
        this.image = image;
        this.downloadImageList = new ArrayList<>(downloadImageList);
        appContext   = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_width and layout_height, so the
        // RecyclerView gives the row its default layout params.
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images1, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        // Unlike NewLightAdapter, no ad is requested here; the template is only made visible.
        if (downloadImageList.get(position) == null) {
            viewholder.downlodImage.setVisibility(View.GONE);
            viewholder.trendAdsTemplate.setVisibility(View.VISIBLE);
            return;
        }
        // Both visibilities are reset on every bind because a recycled holder may last have shown
        // an ad slot.
        viewholder.downlodImage.setVisibility(View.VISIBLE);
        viewholder.trendAdsTemplate.setVisibility(View.GONE);
        // A null image skips loading and clears what a recycled holder last showed.
        if (downloadImageList.get(position).getImage() != null) {
            Glide.with(appContext).
                    load(downloadImageList.get(position).getImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(viewholder.downlodImage);
        } else {
            Glide.with(appContext).clear(viewholder.downlodImage);
        }
        viewholder.downlodImage.setTag(position);

        viewholder.downlodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                // The field is an ArrayList, which is Serializable, so the cast holds. The null ad
                // slots travel with the list, and position indexes that same list, ad slots
                // included. For example, with [image, null, image], tapping the last image sends
                // position 2.
                intent .putExtra("images", (Serializable) downloadImageList);
                intent.putExtra("position",position);
                // appContext must be an Activity, or the transition cast below throws
                // ClassCastException.
                appContext.startActivity(intent);
                ((Activity) appContext).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (downloadImageList == null)
            return 0;
        else
            return downloadImageList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        RoundedImageView downlodImage;
        TemplateView trendAdsTemplate;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            downlodImage = itemView.findViewById(R.id.img);
            trendAdsTemplate = itemView.findViewById(R.id.my_template);
        }
    }

    /**
     * Clears and refills the same list object rather than replacing it, so the adapter still does
     * not share the caller's list. notifyDataSetChanged then rebinds every visible row, which also
     * renews the positions the click listeners capture.
     */
    public void notifydata(List<DownloadList> downloadImageList){
        this.downloadImageList.clear();
        this.downloadImageList.addAll(downloadImageList);
        notifyDataSetChanged();
    }
}
