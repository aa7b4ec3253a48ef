/*
 * Binds a list of ImageList entries into a RecyclerView grid of rounded images, with each image
 * loaded through Glide. The list passed to the constructor is held by reference rather than
 * copied. Tapping an image sends that same list and the tapped index to NewDownLoadActivity, then
 * plays a fade transition.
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
import com.CYROMEX.Client.PhotoBI.Model.FavoriteList.ImageList;
import com.CYROMEX.Client.PhotoBI.Model.TemplateView;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the favorites grid. Tapping an image opens NewDownLoadActivity with the whole list and
 * the tapped index.
 */
public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.Viewholder> {
    /**
     * The constructor overwrites this initial list with its argument, which may be null;
     * getItemCount treats a null list as empty.
     */
    List<ImageList> imageLists = new ArrayList<>();
    /**
     * Glide requests and startActivity both go through this context rather than through the
     * Activity field.
     */
    Context appContext;
    Activity context;

    public FavoriteListAdapter(Activity context,List<ImageList> currentimage, Context context1) {
        this.imageLists = currentimage;
        appContext = context1;
        this.context = context;

    }
    @NonNull
    @Override
    public FavoriteListAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new FavoriteListAdapter.Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images,null,false));

    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteListAdapter.Viewholder viewholder, int position) {

        // An entry with a null image gets no Glide request; the recycled view is cleared instead.
        if (imageLists.get(position).getImage() != null) {

            Glide.with(appContext)
                    .load(imageLists.get(position).getImage())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder).into(viewholder.favoriteImage);

        } else {
            Glide.with(appContext).clear(viewholder.favoriteImage);
        }
        viewholder.favoriteImage.setTag(position);

        viewholder.favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext,NewDownLoadActivity.class);
                // The cast needs the constructor's list to implement Serializable, as ArrayList
                // does. The detail screen receives the whole list so that it can page from the
                // tapped index.
                intent.putExtra("images", (Serializable) imageLists);
                // The position captured at bind time is sent, so the third cell sends 2.
                intent.putExtra("position", position);
                // The cast below needs appContext to be an Activity.
                appContext.startActivity(intent);
                ((Activity) appContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView asks for no positions to bind.
        if (imageLists == null) return 0;
        return imageLists.size();
    }
    public class Viewholder extends RecyclerView.ViewHolder {
        RoundedImageView favoriteImage;
        TemplateView trendAdsTemplate;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // This view receives the Glide loads and the click handler.
            favoriteImage = itemView.findViewById(R.id.img);
            trendAdsTemplate = itemView.findViewById(R.id.my_template);
        }
    }
}
