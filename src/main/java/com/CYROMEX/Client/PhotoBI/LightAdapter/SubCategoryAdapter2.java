/*
 * Supplies rows to a BaseAdapter-driven list or grid of sub-categories, each shown as a name and a
 * rounded image. getView reuses recycled row views through a ViewHolder stored as the view's tag
 * and fills them from the list at the given position. A tap on the image opens the sub-category
 * list screen with the whole list and the tapped index. Unlike the RecyclerView adapters here, it
 * has no ad rows, and it keeps the caller's list instead of a copy.
 */
package com.CYROMEX.Client.PhotoBI.LightAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CYROMEX.Client.PhotoBI.LightModeActivity.LightModeSubCatListActivity;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter2 extends BaseAdapter {
    Context appContext;
    LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with whatever it receives, including null, which
     * getCount turns into zero rows.
     */
    List<SubCategory1> subCategory = new ArrayList<>();

    public SubCategoryAdapter2(Context appContext, List<SubCategory1> subCategory) {
        this.appContext = appContext;
        this.inflater = LayoutInflater.from(appContext);
        this.subCategory = subCategory;
    }

    @Override
    public int getCount() {
        if (subCategory == null) {
            return 0;
        }
        return subCategory.size();
    }

    @Override
    public Object getItem(int i) {
        return subCategory.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    class ViewHolder {
        TextView subCatImgName;
        RoundedImageView subCatImage;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View rowView = view;
        // A null view means there is no row to recycle, so one is inflated, given a new holder as
        // its tag, and has its two children looked up once. Otherwise the holder comes back from
        // the tag.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.layout_subcategories, viewGroup, false);
            rowView.setTag(holder);
            holder.subCatImage = rowView.findViewById(R.id.img);
            holder.subCatImgName = rowView.findViewById(R.id.allCategoryImage);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.subCatImgName.setText(subCategory.get(position).getName());

        // A null image clears the recycled row's old picture, so it does not show another item's
        // image.
        if (subCategory.get(position).getImage() != null) {
            Glide.with(appContext)
                    .load(subCategory.get(position).getImage())
                    .placeholder(R.drawable.placeholder_full1)
                    .error(R.drawable.placeholder_full1)
                    .into(holder.subCatImage);
        } else {
            Glide.with(appContext).clear(holder.subCatImage);
        }

        // A new listener is set on every getView call so it captures this call's position,
        // replacing the one left from the row's previous item. appContext must be an Activity for
        // the transition cast.
        holder.subCatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, LightModeSubCatListActivity.class);
                intent.putExtra("images", (Serializable) subCategory);
                intent.putExtra("position", position);
                appContext.startActivity(intent);
                ((Activity) appContext).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        return rowView;
    }
}
