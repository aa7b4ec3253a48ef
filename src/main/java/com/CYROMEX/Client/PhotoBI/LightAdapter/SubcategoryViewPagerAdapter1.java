/*
 * Supplies full-screen, zoomable pages for a ViewPager, one for each SubCategory1 image.
 * instantiateItem inflates a page, starts the Glide load into its PhotoView, adds the page to the
 * container and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the page.
 */
package com.CYROMEX.Client.PhotoBI.LightAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class SubcategoryViewPagerAdapter1 extends PagerAdapter {

    private Activity context;
    private List<SubCategory1> newImage;

    public SubcategoryViewPagerAdapter1(Activity context, List<SubCategory1> newImage) {

        this.context = context;
        this.newImage = newImage;

    }

    @Override
    public int getCount() {
        if (newImage == null) {
            return 0;
        } else {
            return newImage.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without a parent and added by hand below. Its root must be a
        // RelativeLayout for destroyItem's cast to succeed.
        View view = layoutInflater.inflate(R.layout.viewpager_image, null);
        PhotoView trendimage = view.findViewById(R.id.trendimage);

        // Each page shows placeholder_full1 while the image loads and again if the load fails.
        Glide.with(context)
                .load(newImage.get(position).getImage())
                .placeholder(R.drawable.placeholder_full1)
                .error(R.drawable.placeholder_full1)
                .into(trendimage);

        // Adding the page to the container here is required, because the pager only keeps the
        // returned key.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view undoes the addView from instantiateItem, so pages the pager drops do
        // not pile up in the container.
        container.removeView((RelativeLayout) object);
    }

}
