/*
 * Feeds New items into RecyclerView rows that mix images and native ads. getItemViewType marks a
 * null entry as type 0 (ad) and any other entry as type 1, and onBindViewHolder branches on that
 * type. Every holder comes from one layout with both an image view and a TemplateView, and binding
 * hides one and shows the other. Image rows load through Glide and open NewDownLoadActivity on
 * tap, while ad rows request a native ad and hand it to the template when it arrives. The adapter
 * keeps its own copy of the data, replaced only through notifydata.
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
import com.CYROMEX.Client.PhotoBI.LightModeFragment.New2LightFragment;
import com.CYROMEX.Client.PhotoBI.Model.NativeTemplateStyle;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.TemplateView;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewLightAdapter extends RecyclerView.Adapter<NewLightAdapter.ViewHolder> {
    List<New> trendModels = new ArrayList<>();
    Context appContext;
    New2LightFragment context;

    /**
     * Copies the items into the adapter's own ArrayList, so later changes to the caller's list
     * show only after notifydata.
     */
    public NewLightAdapter(Context context, List<New> data, New2LightFragment context1) {
        this.trendModels.clear();
        this.trendModels.addAll(data);
        this.context = context1;
        this.appContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored here. One layout serves both kinds of row, and binding picks
        // which child is visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images1, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A null entry marks a slot for a native ad
        if (getItemViewType(position) == 0) {
            holder.trendImages.setVisibility(View.GONE);
            holder.trendAdsTemplate.setVisibility(View.VISIBLE);
            // Each bind of an ad slot builds a new AdLoader and sends a fresh request for the ad
            // unit in R.string.native_id, so scrolling the slot back into view requests again. The
            // callback later writes into the holder captured at this bind.
            new AdLoader.Builder(appContext, appContext.getString(R.string.native_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The builder is used with no options set, so the template gets
                            // default styling.
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().build();

                            holder.trendAdsTemplate.setStyles(styles);

                            holder.trendAdsTemplate.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());

        } else {
            // Visibility is reset on each bind because a recycled holder may last have shown an
            // ad.
            holder.trendImages.setVisibility(View.VISIBLE);
            holder.trendAdsTemplate.setVisibility(View.GONE);
            if (trendModels.get(position).getImage() != null) {
                Glide.with(appContext).
                        load(trendModels.get(position).getImage()).placeholder(R.drawable.placeholder_full1).error(R.drawable.placeholder_full1).into(holder.trendImages);
            } else {
                Glide.with(appContext).clear(holder.trendImages);
            }

            holder.trendImages.setTag(position);

            holder.trendImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                     // trendModels is an ArrayList, so the Serializable cast holds. The null ad
                     // entries travel with it, and position indexes that list, ad slots included.
                     intent .putExtra("images", (Serializable) trendModels);
                     intent.putExtra("position",position);
                    appContext.startActivity(intent);
                    ((Activity) appContext).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (trendModels == null)
            return 0;
        else
            return trendModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the adapter's own copy, so the position must lie between 0 and getItemCount()
        // minus one.
        New trendlist = this.trendModels.get(position);
        if (trendlist == null) {
            return 0;
        } else {
            return 1;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView trendImages;
        TemplateView trendAdsTemplate;

        public ViewHolder(View view) {
            super(view);
            trendImages = view.findViewById(R.id.img);
            trendAdsTemplate = view.findViewById(R.id.my_template);
        }
    }

    /**
     * Clears and refills the same list object, then redraws all rows. View types are recomputed
     * from the new entries, so ad slots can move to new positions.
     */
    public void notifydata(List<New> data) {
        this.trendModels.clear();
        this.trendModels.addAll(data);
        notifyDataSetChanged();
    }
}
