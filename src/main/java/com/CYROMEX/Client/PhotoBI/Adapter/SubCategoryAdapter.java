/*
 * Backs an AdapterView with SubCategory1 entries. Each row shows the entry's name in a TextView
 * and its image in a rounded image view. getView reuses convertView when one is given, and keeps
 * the looked-up views in a ViewHolder stored as the row's tag. Tapping the image sends the whole
 * list and the row's index to NewDownLoadActivity with a slide transition.
 */
package com.CYROMEX.Client.PhotoBI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CYROMEX.Client.PhotoBI.Activities.NewDownLoadActivity;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for sub-categories showing a name and an image. Tapping the image opens
 * NewDownLoadActivity with the full list and the index.
 */
public class SubCategoryAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list with its argument, held by reference, and null means zero
     * rows.
     */
    List<SubCategory1> subCategory = new ArrayList<>();

    Context appContext;
    LayoutInflater inflater;

    public SubCategoryAdapter(Context context,List<SubCategory1> list) {
        this.appContext = context;
        // The inflater is built once from the constructor's context and reused for every new row.
        inflater = LayoutInflater.from(this.appContext);
        this.subCategory = list;

    }
    @Override
    public int getCount() {
        if (subCategory == null) return 0;
        return subCategory.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the SubCategory1 at that index, so the position must be below getCount.
        return subCategory.get(position);
    }

    @Override
    public long getItemId(int po) {

        // The row position doubles as the item id, so ids shift when entries are inserted or
        // removed.
        return po;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewHolder = convertView;
        ViewHolder holder;
        // Only a fresh row inflates and looks up views; a recycled row gets its holder back from
        // the tag set here.
        if (viewHolder == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false lets the row take layout params from the
            // parent without being added to it.
            viewHolder = inflater.inflate(R.layout.layout_images, parent, false);
            viewHolder.setTag(holder);
            holder.subCatImage = viewHolder.findViewById(R.id.img);
            holder.subCatImgName = viewHolder.findViewById(R.id.allCategoryImage);
        } else {
            // The tag is the holder stored when this row was first inflated.
            holder = (ViewHolder) viewHolder.getTag();
        }

        // The name is set on every bind. The image is only loaded when non-null; otherwise a reused
        // row's previous image is cleared.
        holder.subCatImgName.setText(subCategory.get(position).getName());

        if (subCategory.get(position).getImage() != null) {
            Glide.with(appContext)
                    .load(subCategory.get(position).getImage())
                    .placeholder(R.drawable.placeholder_full1)
                    .error(R.drawable.placeholder_full1)
                    .into(holder.subCatImage);
        } else {
            Glide.with(appContext).clear(holder.subCatImage);
        }

        holder.subCatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                // The cast requires the list to be Serializable. The index sent is the position of
                // the row this listener was bound for.
                intent.putExtra("images", (Serializable) subCategory);
                intent.putExtra("position", position);
                 // appContext must be an Activity, as the following cast shows, for the slide
                 // transition to run.
                 appContext.startActivity(intent);
                ((Activity) appContext).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

            }
        });


        return viewHolder;
    }
    /**
     * Caches the two views of a row so that rebinding avoids repeated findViewById calls.
     */
    class ViewHolder {

        RoundedImageView subCatImage;
        TextView subCatImgName;
    }
}
