/*
 * Shows a mixed RecyclerView grid in which null entries of the New list become native ad cells and
 * non-null entries become Glide-loaded images. getItemViewType picks the kind from the entry.
 * onBindViewHolder then switches the visibility of the image and the ad template, which sit in the
 * same layout_images row. The adapter keeps its own list of entries, filled in the constructor and
 * replaced as a whole by notifydata. Tapping an image passes the full list, ad slots included, and
 * the tapped index to NewDownLoadActivity.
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
import com.CYROMEX.Client.PhotoBI.Fragment.New2Fragment;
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

public class NewAdapter extends RecyclerView.Adapter<NewAdapter.Viewholder>{
    /**
     * The constructor and notifydata copy entries into this list, so later edits to the caller's
     * list are not seen until notifydata is called.
     */
    List<New> trendModels = new ArrayList<>();
    Context appContext;
    New2Fragment new_fragment;
    public NewAdapter(Context context,List<New> currentimage, New2Fragment new_fragment) {
        trendModels.clear();
        // Copies every entry, including the null ad slots. A null currentimage would throw here.
        trendModels.addAll(currentimage);

        appContext = context;
        this.new_fragment = new_fragment;

    }


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share this layout, and onBindViewHolder decides what is visible.
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {

        // Type 0 is an ad slot. For [a, null, b], position 1 takes this branch and positions 0 and
        // 2 take the image branch.
        if(getItemViewType(position) == 0) {
            // Each branch sets both visibilities because a recycled row may have last shown the
            // other kind.
            viewholder.newImages.setVisibility(View.GONE);
            viewholder.newAdsTemplate.setVisibility(View.VISIBLE);
            // Every bind of an ad row builds a new loader and sends a new request, using the
            // native_id string resource as the ad unit.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, appContext.getString(R.string.native_id));

            // The callback runs later, when the ad arrives, and fills this holder's template with
            // default styles.
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                    viewholder.newAdsTemplate.setStyles(styles);
                    viewholder.newAdsTemplate.setNativeAd(unifiedNativeAd);
                }
            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            // Restores the image and hides the template in case this holder last showed an ad.
            viewholder.newImages.setVisibility(View.VISIBLE);
            viewholder.newAdsTemplate.setVisibility(View.GONE);
            // A null image clears the recycled view back to the placeholder.
            if (trendModels.get(position).getImage() != null) {

                Glide.with(appContext)
                        .load(trendModels.get(position).getImage())
                        .placeholder(R.drawable.placeholder_full1)
                        .error(R.drawable.placeholder_full1).into(viewholder.newImages);

            } else {
                Glide.with(appContext).clear(viewholder.newImages);
            }
            viewholder.newImages.setTag(position);

            viewholder.newImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                    // trendModels is an ArrayList, so the cast succeeds. The receiver also gets
                    // the null ad slots, so position indexes that same list.
                    intent.putExtra("images", (Serializable) trendModels);
                    intent.putExtra("position", position);
                    // appContext must be an Activity, because the next line casts it to run the
                    // fade transition.
                    appContext.startActivity(intent);
                    ((Activity) appContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // The count includes ad slots, because they are null entries in the same list.
        if(trendModels == null) return 0;

        return trendModels.size();
    }

    // Null entries mark native ad slots.
    @Override
    public int getItemViewType(int position) {
        New currentItem = trendModels.get(position);
        if (currentItem == null) {
            return 0;
        }
        return 1;
    }
    public class Viewholder extends RecyclerView.ViewHolder {

        RoundedImageView newImages;
        TemplateView newAdsTemplate;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            newImages = itemView.findViewById(R.id.img);
            newAdsTemplate = itemView.findViewById(R.id.my_template);

        }
    }

    /**
     * Replaces the whole contents and rebinds every row. For example, passing an empty list leaves
     * zero rows, and passing [x, null] gives one image cell and one ad cell.
     */
    public void notifydata(List<New> list) {
        trendModels.clear();
        trendModels.addAll(list);
        notifyDataSetChanged();
    }
}
