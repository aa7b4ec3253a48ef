/*
 * Shows favourite ImageList entries in a RecyclerView using the same layout_images1 rows as the
 * download grid, but only the image view is looked up and used. Each bind loads the entry's image
 * with Glide or clears the view, then attaches a click listener that hands the whole list and the
 * tapped position to NewDownLoadActivity. The adapter has no refresh method; it draws whatever the
 * constructor's list holds at bind time.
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
import com.CYROMEX.Client.PhotoBI.LightModeActivity.FavoriteImage2;
import com.CYROMEX.Client.PhotoBI.Model.FavoriteList.ImageList;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of favourite images. Tapping one opens NewDownLoadActivity with the whole list and the tapped
 * index.
 */
public class FavoriteListAdapter2 extends RecyclerView.Adapter<FavoriteListAdapter2.Viewholder> {
    Context appContext;
    List<ImageList> imageLists = new ArrayList<>();
    FavoriteImage2 context;

    public FavoriteListAdapter2(FavoriteImage2 context, List<ImageList> imageLists, Context context1) {

        // The caller's list is kept by reference, not copied, so changes to it appear here once
        // the caller notifies the adapter.
        this.imageLists = imageLists;
        this.appContext = context1;
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the row root's layout_width and layout_height, so
        // RecyclerView applies its default layout params.
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_images1, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        // Entries must not be null. There is no ad-slot check, so a null entry throws
        // NullPointerException here.
        if (imageLists.get(position).getImage() != null) {
            Glide.with(appContext).
                    load(imageLists.get(position).getImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(viewholder.favoriteImage);
        } else {
            Glide.with(appContext).clear(viewholder.favoriteImage);
        }
        viewholder.favoriteImage.setTag(position);

        viewholder.favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, NewDownLoadActivity.class);
                // The cast succeeds only if the list the constructor received is Serializable at
                // runtime, such as an ArrayList. Its elements must also be serializable when the
                // intent is sent.
                intent.putExtra("images", (Serializable) imageLists);
                intent.putExtra("position",position);
                // appContext must be an Activity, or the transition cast below throws
                // ClassCastException.
                appContext.startActivity(intent);
                ((Activity) appContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });
    }

    @Override
    public int getItemCount() {
        if (imageLists == null)
            return 0;
        else
            return imageLists.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        RoundedImageView favoriteImage;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            favoriteImage = itemView.findViewById(R.id.img);
        }
    }
}
