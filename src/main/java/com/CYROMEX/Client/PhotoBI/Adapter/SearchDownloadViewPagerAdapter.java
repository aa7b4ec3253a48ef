/*
 * Supplies ViewPager pages for a list of Wallparer entries. Each page inflates viewpager_image and
 * loads the entry's image into a zoomable PhotoView with Glide. instantiateItem adds the inflated
 * view to the container and returns it as the page key, and destroyItem removes it again.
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

import com.CYROMEX.Client.PhotoBI.Model.SearchWallper.Wallparer;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class SearchDownloadViewPagerAdapter extends PagerAdapter {
    private Activity context;
    private List<Wallparer> newImage;

    public SearchDownloadViewPagerAdapter(Activity context, List<Wallparer> newImage) {
        this.context = context;
        this.newImage = newImage;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return newImage == null ? 0 : newImage.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.viewpager_image, null);

        PhotoView trendImage = (PhotoView) view.findViewById(R.id.trendimage);

        // There is no ad branch: getImage is called on every entry, so the list must hold no null
        // entries.
        Glide.with(context)
                .load(newImage.get(position).getImage())
                .placeholder(R.drawable.placeholder_full1)
                .error(R.drawable.placeholder_full1).into(trendImage);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Requires viewpager_image to have a RelativeLayout root, since object is the view made in
        // instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
