/*
 * Fills the trending-wallpapers RecyclerView, mixing New images with native ad rows wherever the
 * list holds null. The constructor copies the given list into the adapter's own, getItemViewType
 * turns null entries into type 0, and onBindViewHolder shows either an ad template or the image in
 * the same row layout. A tap opens the download screen with the full list and the tapped index.
 * notifydata replaces the copy and redraws every row after a refresh.
 */
package com.CYROMEX.Client.PhotoBI.LightAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Activities.NewDownLoadActivity;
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

public class TrendLightAdapter extends RecyclerView.Adapter<TrendLightAdapter.ViewHolder> {

    /**
     * Within this class, only the constructor and notifydata fill this list, each by copying, so
     * the caller's list is left alone.
     */
    List<New> trendModels = new ArrayList<>();

    Context appContext;
    Fragment context;


    public TrendLightAdapter(Context appContext, List<New> trendModels, Fragment context) {
        this.trendModels.clear();
        // A null argument throws here, so getItemCount's null check does not come into play for a
        // null input.
        this.trendModels.addAll(trendModels);
        this.context = context;
        this.appContext = appContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row holds both the image and the ad template, and binding picks which one is
        // visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images1, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Type 0 means the slot holds null, so there is no New item to read and the row becomes an
        // ad.
        if (viewType == 0) {
            holder.trendImages.setVisibility(View.GONE);
            holder.trendAdsTemplate.setVisibility(View.VISIBLE);


            // Every bind of an ad row builds and sends a new request with the native_id unit, so
            // an ad slot scrolled back into view loads again.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, appContext.getString(R.string.native_id));
            AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                            .build();
                    // Default styles are applied before the ad is attached to the template.
                    holder.trendAdsTemplate.setStyles(styles);
                    holder.trendAdsTemplate.setNativeAd(unifiedNativeAd);

                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            // Both visibilities are reset on each bind, because holders move between ad and image
            // rows.
            holder.trendImages.setVisibility(View.VISIBLE);
            holder.trendAdsTemplate.setVisibility(View.GONE);

            // A null image clears the recycled view instead of leaving the previous item's
            // picture.
            if (trendModels.get(position).getImage() != null) {
                Glide.with(appContext)
                        .load(trendModels.get(position).getImage())
                        .placeholder(R.drawable.placeholder_full1)
                        .error(R.drawable.placeholder_full1)
                        .into(holder.trendImages);
            } else {
                Glide.with(appContext).clear(holder.trendImages);
            }
            holder.trendImages.setTag(position);
            // The whole list goes to the download screen, null slots included, so indices match.
            // For example, with [a, b, null, c], tapping c sends position 3. appContext must be an
            // Activity for the transition cast.
            holder.trendImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                    intent.putExtra("images", (Serializable) trendModels);
                    intent.putExtra("position", position);
                    appContext.startActivity(intent);
                    ((Activity) appContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // When the list is not null, the count includes the null slots that become ad rows.
        if (trendModels == null) {
            return 0;
        }
        return trendModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [a, null, b] gives types 1, 0, 1.
        return trendModels.get(position) == null ? 0 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView trendImages;
        TemplateView trendAdsTemplate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            trendImages = itemView.findViewById(R.id.img);
            trendAdsTemplate = itemView.findViewById(R.id.my_template);

        }
    }

    //on Refresh Method
    public void notifydata(List<New> newList) {

        this.trendModels.clear();
        this.trendModels.addAll(newList);
        // Every row is rebound, so each visible ad slot starts a new ad load.
        notifyDataSetChanged();
    }
}
