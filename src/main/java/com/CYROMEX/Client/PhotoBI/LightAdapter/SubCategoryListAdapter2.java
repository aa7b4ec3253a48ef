/*
 * Fills a RecyclerView with a sub-category's images and puts native ad rows at fixed intervals. Ad
 * slots are chosen by position rather than by null entries: getItemViewType makes rows 9, 19, 29
 * and so on into ads. onBindViewHolder then shows either the ad template or the CatList image in
 * the shared row layout. Tapping an image opens the download screen with the full list and the
 * tapped index. The list is kept by reference, so the caller's changes appear after a notify call.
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
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LightModeSubCatListActivity;
import com.CYROMEX.Client.PhotoBI.Model.NativeTemplateStyle;
import com.CYROMEX.Client.PhotoBI.Model.SubCategoryList.CatList;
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

public class SubCategoryListAdapter2 extends RecyclerView.Adapter<SubCategoryListAdapter2.Viewholder> {

    Context appContext;
    LightModeSubCatListActivity context;
    /**
     * The constructor discards this empty list and keeps the caller's list itself. A null list
     * gives zero rows.
     */
    List<CatList> SubCategoryList = new ArrayList<>();

    public SubCategoryListAdapter2(LightModeSubCatListActivity context, List<CatList> SubCategoryList, Context appContext) {

        this.SubCategoryList = SubCategoryList;
        this.appContext = appContext;
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout carries both the image and the ad template, and binding picks which one is
        // visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images1, null, false);
        Viewholder viewholder = new Viewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, final int position) {
        int viewType = getItemViewType(position);

        // An ad row takes the place of the CatList item at that position, and that item's image is
        // not shown. For example, with 20 items, items 9 and 19 become ads and the other items
        // keep their positions.
        if (viewType == 0) {
            holder.SubCategoryImage.setVisibility(View.GONE);
            holder.subCatAdsTemplate.setVisibility(View.VISIBLE);

            // Each bind of an ad row starts a new load with the native_id ad unit, so an ad slot
            // scrolled back into view requests another ad.
            AdLoader.Builder builder = new AdLoader.Builder(appContext, appContext.getString(R.string.native_id));
            AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                            .build();
                    // Default styles are applied to the template before the ad is attached.
                    holder.subCatAdsTemplate.setStyles(styles);
                    holder.subCatAdsTemplate.setNativeAd(unifiedNativeAd);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());


        } else {
            // Both visibilities are reset on each bind, because this holder may have shown an ad
            // row before.
            holder.subCatAdsTemplate.setVisibility(View.GONE);
            holder.SubCategoryImage.setVisibility(View.VISIBLE);

            // A null image clears the recycled view, so the previous item's picture does not
            // remain.
            if (SubCategoryList.get(position).getImage() != null) {
                Glide.with(appContext)
                        .load(SubCategoryList.get(position).getImage())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.SubCategoryImage);
            } else {
                Glide.with(appContext).clear(holder.SubCategoryImage);
            }
            holder.SubCategoryImage.setTag(position);

            // Ad rows still take up indices in the list, so the position sent matches the CatList
            // index. For example, tapping row 12 sends position 12. appContext must be an Activity
            // for the transition cast.
            holder.SubCategoryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                    // The full list and the tapped index are passed, like the other adapters here.
                    intent.putExtra("images", (Serializable) SubCategoryList);
                    intent.putExtra("position", position);
                    appContext.startActivity(intent);
                    ((Activity) appContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        if (SubCategoryList == null) {
            return 0;
        } else {
            // The count is the plain list size, because ads take existing slots instead of adding
            // extra rows.
            return SubCategoryList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Worked cases: position 9 gives 9 % 10 == 9, so it is an ad, and so is 19. Position 10
        // gives 0, so it is an image row.
        if (position > 0 && position % 10 == 9) {
            return 0;
        }
        return 1;
    }

    /**
     * Finds the image and the ad template once for each inflated row.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        RoundedImageView SubCategoryImage;
        TemplateView subCatAdsTemplate;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            SubCategoryImage = itemView.findViewById(R.id.img);
            subCatAdsTemplate = itemView.findViewById(R.id.my_template);

        }
    }


}
