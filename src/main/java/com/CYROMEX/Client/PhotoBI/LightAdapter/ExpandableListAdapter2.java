/*
 * Shows categories as the groups of an ExpandableListView, each with exactly one child row that
 * holds a grid of that category's wallpapers. Group rows show the category image and name, and
 * tapping the image opens SubCategoryImageListActivity1 with the category's wallpaper list and the
 * category itself. The child row builds a fresh SubCategoryAdapter2 for its grid each time it is
 * bound. Groups and children are identified by their positions, and getGroup and getChild return
 * those indices rather than the data.
 */
package com.CYROMEX.Client.PhotoBI.LightAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CYROMEX.Client.PhotoBI.LightModeActivity.SubCategoryImageListActivity1;
import com.CYROMEX.Client.PhotoBI.Model.ExpandableHeightGridView;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.Datum;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter2 extends BaseExpandableListAdapter {
    LayoutInflater inflater;
    Context context;
    List<Datum> mainCategory = new ArrayList<Datum>();
    private HashMap<String, List<String>> listDataChild;
    private List<SubCategory1> item = new ArrayList<>();
    int previousGroup = -1;
    ExpandableListView expandableListView;

    public ExpandableListAdapter2(Context context, List<Datum>
            mainCategory, ExpandableListView expandableListView) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The list is kept by reference. getGroupCount guards against null, but getGroupView and
        // getChildView index it directly.
        this.mainCategory = mainCategory;
        this.expandableListView = expandableListView;
    }

    @Override
    public Object getChild(int i, int i1) {
        return i1;
    }

    /**
     * Child rows are inflated once and tagged with a ViewHolder1 for reuse; the grid shows the
     * category's entries.
     */
    @SuppressLint("NewApi")
    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder1 viewHolder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_childviewlist1, viewGroup, false);
            viewHolder = new ViewHolder1();
            view.setTag(viewHolder);
            viewHolder.childGrid = (ExpandableHeightGridView) view.findViewById(R.id.gdridchild);
            viewHolder.lnclick = view.findViewById(R.id.lnclick);
        } else {
            viewHolder = (ViewHolder1) view.getTag();
        }
        // A new adapter is set on every bind, even for a reused holder, so the grid always matches
        // the category at this group index and never keeps a previous category's entries.
        viewHolder.childGrid.setAdapter(new SubCategoryAdapter2(context, mainCategory.get(i).getWallpaperList()));
        return view;
    }

    @Override
    public Object getGroup(int i) {
        return i;
    }

    @Override
    public int getGroupCount() {
        if (mainCategory == null)
            return 0;
        return mainCategory.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each category has one child row: the grid of its entries.
        return 1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public View getGroupView(
            final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The system inflater does the same job as the inflater field. Passing parent with
            // attachToRoot false keeps the row's layout params without adding the row to the list.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_allcatlist, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mainCatImage = (RoundedImageView) convertView.findViewById(R.id.img);
            viewHolder.mainCatImgName = (TextView) convertView.findViewById(R.id.allCategoryImage);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null image skips loading and clears a recycled row's previous picture.
        if (mainCategory.get(groupPosition).getImage() != null)
        {
            Glide.with(context).
                    load(mainCategory.get(groupPosition).getImage()).placeholder(R.drawable.placeholder_full1).error(R.drawable.placeholder_full1).into(viewHolder.mainCatImage);
        } else {
            Glide.with(context).clear(viewHolder.mainCatImage);
        }
        viewHolder.mainCatImgName.setText(mainCategory.get(groupPosition).getName());
        viewHolder.mainCatImage.setTag(groupPosition);

        // A new listener is set on every bind so the captured groupPosition matches the row. The
        // handler casts context to Activity for the transition, so the adapter must be built with
        // an Activity.
        viewHolder.mainCatImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SubCategoryImageListActivity1.class);
                // The cast throws ClassCastException unless getWallpaperList returns a
                // Serializable list such as an ArrayList.
                intent.putExtra("images", (Serializable) mainCategory.get(groupPosition).getWallpaperList());
                intent.putExtra("main_images",  mainCategory.get(groupPosition));
                intent.putExtra("name",  mainCategory.get(groupPosition));
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever the list changes, so they are reported as
        // unstable.
        return false;
    }

    @Override

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and receive child click events.
        return true;
    }

    static class ViewHolder1 {
        ExpandableHeightGridView childGrid;
        LinearLayout lnclick;
    }

    static class ViewHolder{
        TextView mainCatImgName;
        RoundedImageView mainCatImage;
    }
}
