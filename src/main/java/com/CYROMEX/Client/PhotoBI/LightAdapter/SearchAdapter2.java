/*
 * Fills a RecyclerView grid of wallpaper search results, where each slot shows either a wallpaper
 * image or, when the list holds null there, a native ad. The constructor copies the given list,
 * getItemViewType marks null entries as type 0, and onBindViewHolder uses that type to show either
 * the ad template or the image in the same inflated row. Tapping an image opens the download
 * screen with the whole list and the tapped index. notifydata swaps in new items and redraws every
 * row.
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
import com.CYROMEX.Client.PhotoBI.LightModeActivity.SearchCategoryctivity2;
import com.CYROMEX.Client.PhotoBI.Model.NativeTemplateStyle;
import com.CYROMEX.Client.PhotoBI.Model.SearchWallper.Wallparer;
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

public class SearchAdapter2 extends RecyclerView.Adapter<SearchAdapter2.Viewholder> {

    List<Wallparer> seacrchlist;
    Context appContext;
    SearchCategoryctivity2 context;

    public SearchAdapter2(SearchCategoryctivity2 context, List<Wallparer> seacrchlist, Context appContext) {
        // Because the list is copied, later changes to the caller's list do not show here until
        // notifydata is called. A null argument throws here rather than reaching getItemCount's
        // null check.
        this.seacrchlist = new ArrayList<>(seacrchlist);
        this.appContext = appContext;
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout that holds both the image and the ad template, and binding
        // decides which one is visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images1, null, false);
        Viewholder viewholder = new Viewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, final int position) {
        int viewType = getItemViewType(position);

        // Type 0 means the slot is null, so there is no Wallparer to read and the row becomes an
        // ad.
        if (viewType == 0) {
            holder.searchImage.setVisibility(View.GONE);
            holder.trendAdsTemplate.setVisibility(View.VISIBLE);
            // A new ad request is built and sent on each bind of an ad row, so an ad slot scrolled
            // off and back on loads again. The ad unit id comes from the native_id string
            // resource.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, appContext.getString(R.string.native_id));
            AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                            .build();
                    // Default styles are applied before the ad is handed to the template view.
                    holder.trendAdsTemplate.setStyles(styles);
                    holder.trendAdsTemplate.setNativeAd(ad);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            // Both visibilities are set on every bind because holders are reused between ad and
            // image rows. Leaving one untouched would show a stale ad or image.
            holder.searchImage.setVisibility(View.VISIBLE);
            holder.trendAdsTemplate.setVisibility(View.GONE);

            // A null image URL clears any pending Glide load and the old picture from the recycled
            // view, so another item's image is not left in place.
            if (seacrchlist.get(position).getImage() != null) {
                Glide.with(appContext)
                        .load(seacrchlist.get(position).getImage())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.searchImage);
            } else {
                Glide.with(appContext).clear(holder.searchImage);
            }
            holder.searchImage.setTag(position);

            // The listener sends the whole list rather than one item, so the download screen can
            // start at the tapped index. For example, tapping row 4 sends the full list with
            // position 4, and null ad slots stay in the list so the indices match. The Wallparer
            // elements must be serializable for the extra to be written. appContext must be an
            // Activity, because it is cast to one to set the transition.
            holder.searchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                    intent.putExtra("images", (Serializable) seacrchlist);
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
        if (seacrchlist == null) {
            return 0;
        } else {
            return seacrchlist.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [w0, null, w2] gives types 1, 0, 1, so the middle row becomes an ad.
        return seacrchlist.get(position) == null ? 0 : 1;
    }

    /**
     * Looks up both child views once for each inflated row, so binding does not search the view
     * tree each time.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        RoundedImageView searchImage;
        TemplateView trendAdsTemplate;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            searchImage = itemView.findViewById(R.id.img);
            trendAdsTemplate = itemView.findViewById(R.id.my_template);

        }
    }


    /**
     * Refills the adapter's own copy of the list, so the caller's list is left alone. newList must
     * not be null.
     */
    public void notifydata(List<Wallparer> newList) {

        this.seacrchlist.clear();
        this.seacrchlist.addAll(newList);
        // Every row is rebound, so each ad slot in the new list starts a fresh ad load.
        notifyDataSetChanged();
    }
}
