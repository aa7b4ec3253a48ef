/*
 * Supplies pages for a ViewPager, one per New entry, each built from the viewpager_image layout. A
 * null entry becomes a page showing a native ad in the template view. A non-null entry loads its
 * image into a zoomable PhotoView through Glide. instantiateItem creates each page and adds it to
 * the container, and destroyItem removes it. The inflated view itself is the key object that
 * isViewFromObject compares.
 */
package com.CYROMEX.Client.PhotoBI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.CYROMEX.Client.PhotoBI.Model.NativeTemplateStyle;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.TemplateView;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class NewDownloadViewPagerAdapter extends PagerAdapter {
    private Activity context;
    private List<New> newImage;
    TemplateView trendAdsTemplate;

    public NewDownloadViewPagerAdapter(Activity context, List<New> newImage) {
        this.context = context;
        // The list is held by reference, and a null list yields zero pages.
        this.newImage = newImage;

    }

    @Override
    public int getCount() {
        return newImage == null ? 0 : newImage.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; this method adds it to the container further down.
        View view = layoutInflater.inflate(R.layout.viewpager_image, null);

        PhotoView trendImage = (PhotoView) view.findViewById(R.id.trendimage);
        TemplateView trendAdsTemplate = (TemplateView) view.findViewById(R.id.downloadTemplate);
        // The pager passes a position from 0 to getCount() minus 1.
        New currentFullImages = newImage.get(position);


        // A null entry is shown as a native ad page.
        if (currentFullImages == null) {
            trendImage.setVisibility(View.GONE);
            trendAdsTemplate.setVisibility(View.VISIBLE);
            // A fresh ad request is made each time this page is instantiated, so swiping far
            // enough away and back loads another ad.
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.native_id));

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                    // The ad arrives asynchronously, and this callback then styles and fills the
                    // template captured from this page.
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                    trendAdsTemplate.setStyles(styles);
                    trendAdsTemplate.setNativeAd(unifiedNativeAd);

                }

            }).build().loadAd(new AdRequest.Builder().build());
            container.addView(view);

        } else {
            trendImage.setVisibility(View.VISIBLE);
            trendAdsTemplate.setVisibility(View.GONE);

            // Glide shows placeholder_full1 while the image loads and again if loading fails.
            Glide.with(context)
                    .load(newImage.get(position).getImage())
                    .placeholder(R.drawable.placeholder_full1)
                    .error(R.drawable.placeholder_full1).into(trendImage);

            container.addView(view);
        }

        // Returning the inflated view makes it the page key checked by isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires viewpager_image to have a RelativeLayout root, since object is the
        // view returned by instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches only its own inflated view, because that view is also the key.
        return view == object;
    }

}
