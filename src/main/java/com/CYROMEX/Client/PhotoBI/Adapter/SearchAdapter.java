/*
 * Fills a RecyclerView grid from a list of Wallparer entries: a null entry becomes a native ad
 * cell and a non-null entry a Glide-loaded image. getItemViewType reports the kind of each entry.
 * onBindViewHolder toggles the image and the ad template inside the same layout_images row. The
 * list passed to the constructor is kept by reference, so notifydata clears and refills that
 * caller-owned object. Tapping an image sends the whole list and its index to NewDownLoadActivity.
 */
package com.CYROMEX.Client.PhotoBI.Adapter;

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
import com.CYROMEX.Client.PhotoBI.Model.SearchWallper.Wallparer;
import com.CYROMEX.Client.PhotoBI.Model.TemplateView;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.List;

/**
 * Grid adapter for search results. Null entries become native ad cells, and other entries become
 * images that open NewDownLoadActivity.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Viewholder> {
    /**
     * Shared with the constructor's caller, and a null list reads as empty in getItemCount.
     */
    List<Wallparer> seacrchlist;
    /**
     * Used for Glide, ad loading and starting the detail screen. It must be an Activity for the
     * transition cast in the click handler.
     */
    Context appContext;
    Activity context;

    public SearchAdapter(Activity context, List<Wallparer> list1, Context context1) {
        this.seacrchlist = list1;
        appContext = context1;
        this.context = context;

    }
    @NonNull
    @Override
    public SearchAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share this layout.
        return new SearchAdapter.Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images,null,false));

    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.Viewholder holder, int position) {

        // Type 0 marks an ad slot. In [w0, null, w1], position 1 lands here.
        if (getItemViewType(position) == 0) {
            // Both visibilities are set because a recycled row may have shown the other kind last.
            holder.searchImage.setVisibility(View.GONE);
            holder.trendAdsTemplate.setVisibility(View.VISIBLE);
            // Every bind of an ad row builds a new loader and sends a new request under the
            // native_id ad unit.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, appContext.getString(R.string.native_id));

            // The listener fires asynchronously and fills this holder's template with default
            // styles.
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                    holder.trendAdsTemplate.setStyles(styles);
                    holder.trendAdsTemplate.setNativeAd(unifiedNativeAd);

                }

            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            // Undoes the ad layout in case this holder last showed an ad slot.
            holder.searchImage.setVisibility(View.VISIBLE);
            holder.trendAdsTemplate.setVisibility(View.GONE);

            // A null image clears the recycled view back to the placeholder.
            if (seacrchlist.get(position).getImage() != null) {
                Glide.with(appContext)
                        .load(seacrchlist.get(position).getImage())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder).into(holder.searchImage);

            } else {
                Glide.with(appContext).clear(holder.searchImage);
            }
            holder.searchImage.setTag(position);

            holder.searchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                    // The cast needs the constructor's list to be Serializable. The receiver gets
                    // the ad-slot nulls too, so position indexes the same list.
                    intent.putExtra("images", (Serializable) seacrchlist);
                    // position is the index captured when this row was bound.
                    intent.putExtra("position", position);
                    appContext.startActivity(intent);
                    ((Activity) appContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (seacrchlist == null) return 0;
        return seacrchlist.size();
    }




    // Null entries mark native ad slots.
    @Override
    public int getItemViewType(int position) {
        Wallparer currentItem = seacrchlist.get(position);
        if (currentItem == null) {
            return 0;
        }
        return 1;
    }
    public class Viewholder extends RecyclerView.ViewHolder {
        RoundedImageView searchImage;
        TemplateView trendAdsTemplate;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            searchImage = itemView.findViewById(R.id.img);
            trendAdsTemplate = itemView.findViewById(R.id.my_template);
        }
    }
    public void notifydata(List<Wallparer> list) {
        // Clearing and refilling the constructor's list means the caller's list object also holds
        // the new contents afterwards.
        seacrchlist.clear();
        seacrchlist.addAll(list);
        // Rebinds every row, which also sends a new ad request for each ad cell that gets bound.
        notifyDataSetChanged();
    }
}
