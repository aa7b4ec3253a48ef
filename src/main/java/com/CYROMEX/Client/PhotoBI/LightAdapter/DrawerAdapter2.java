/*
 * Backs a navigation drawer list with two parallel lists, one of labels and one of drawable
 * resource ids, where row i shows label i beside image i. Rows use the holder pattern: a row is
 * inflated and tagged once, and a reused view gets its holder back from the tag.
 */
package com.CYROMEX.Client.PhotoBI.LightAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CYROMEX.Client.PhotoBI.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter2 extends BaseAdapter {
    List<String> item = new ArrayList<>();
    List<Integer> image = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public DrawerAdapter2(Context context, List<String> item, List<Integer> image) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Both lists are kept by reference. The image list must have at least as many entries as
        // item, since getCount uses only item.size().
        this.item = item;
        this.image = image;
    }

    @Override
    public int getCount() {
        if (item == null)
            return 0;
        return item.size();
    }

    @Override
    public Object getItem(int i) {
        return item.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        if (view == null) {

            // Passing the parent with attachToRoot false applies the row's layout params without
            // adding the row to the list.
            view = inflater.inflate(R.layout.drawer_layout_ligth, viewGroup, false);
            viewHolder = new ViewHolder(view);

            viewHolder.txtItem = (TextView) view.findViewById(R.id.txtitemLight);
            viewHolder.listImage = (ImageView) view.findViewById(R.id.list_image_light);
            viewHolder.lnback = (RelativeLayout) view.findViewById(R.id.lnbackLight);
            view.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) view.getTag();

        }
        // Both lists are read at the same index, so a shorter image list throws
        // IndexOutOfBoundsException for the rows it lacks.
        viewHolder.txtItem.setText(item.get(i));
        viewHolder.listImage.setImageResource(image.get(i));
        return view;
    }

    /**
     * Redraws every row through notifyDataSetChanged; the adapter keeps no selected position.
     */
    public void setposition(int i) {
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView txtItem;
        ImageView listImage;
        RelativeLayout lnback;

        public ViewHolder(View view) {
        }
    }
}
