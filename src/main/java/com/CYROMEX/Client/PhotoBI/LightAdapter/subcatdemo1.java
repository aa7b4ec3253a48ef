/*
 * Shows sub-category images in a RecyclerView, with a native ad row in any slot where the list
 * holds null. getItemViewType maps null entries to type 0, and onBindViewHolder uses that type to
 * show either the ad template or the SubCategory1 image in one shared row layout. The list is kept
 * by reference rather than copied, so the caller's changes appear once the adapter is notified.
 * Tapping an image opens the download screen with the whole list and the tapped index.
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
import com.CYROMEX.Client.PhotoBI.Model.NativeTemplateStyle;
import com.CYROMEX.Client.PhotoBI.Model.TemplateView;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.List;

public class subcatdemo1 extends RecyclerView.Adapter<subcatdemo1.Viewholder> {


    /**
     * This is the caller's list, not a copy. A null list gives zero rows.
     */
    List<SubCategory1> subCategory;
    Context appContext;
    /**
     * Image loads and intents go through appContext, which must be an Activity for the transition
     * cast on tap.
     */
    Activity context;

    public subcatdemo1(Activity context, List<SubCategory1> subCategory, Context appContext) {
        this.subCategory = subCategory;

        this.appContext = appContext;
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout holds both the image and the ad template, and binding chooses the visible
        // one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images1, null, false);
        Viewholder viewholder = new Viewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, final int position) {
        int viewType = getItemViewType(position);

        // Type 0 means the slot is null, so the row becomes an ad instead of reading a
        // SubCategory1.
        if (viewType == 0) {
            holder.favoriteImage.setVisibility(View.GONE);
            holder.trendAdsTemplate.setVisibility(View.VISIBLE);
            // A new ad request with the native_id unit is sent on each bind of an ad row,
            // including when a slot scrolls back into view.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, appContext.getString(R.string.native_id));
            AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                            .build();
                    // Default styles are applied before the loaded ad is attached.
                    holder.trendAdsTemplate.setStyles(styles);
                    holder.trendAdsTemplate.setNativeAd(ad);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Both visibilities are reset on every bind, since a reused holder may last have shown
            // an ad.
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.trendAdsTemplate.setVisibility(View.GONE);
            // A null image clears the recycled view so the previous item's picture does not stay.
            if (subCategory.get(position).getImage() != null) {
                Glide.with(appContext)
                        .load(subCategory.get(position).getImage())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.favoriteImage);
            } else {
                Glide.with(appContext).clear(holder.favoriteImage);
            }
            holder.favoriteImage.setTag(position);
            // The listener captures this bind's position and sends the full list, null slots
            // included, so the index still matches. For example, with [a, null, b], tapping b
            // sends position 2. appContext must be an Activity for the transition cast.
            holder.favoriteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                    intent.putExtra("images", (Serializable) subCategory);
                    intent.putExtra("position", position);
                    appContext.startActivity(intent);
                    ((Activity) appContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        if (subCategory == null) {
            return 0;
        } else {
            // When the list is not null, the count includes the null slots that show ads.
            return subCategory.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [a, null, b, c] gives types 1, 0, 1, 1.
        return subCategory.get(position) == null ? 0 : 1;
    }

    /**
     * Both views are looked up once per inflated row, so binding does not search the view tree.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        RoundedImageView favoriteImage;
        TemplateView trendAdsTemplate;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            favoriteImage = itemView.findViewById(R.id.img);
            trendAdsTemplate = itemView.findViewById(R.id.my_template);

        }
    }
}
