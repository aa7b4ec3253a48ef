/*
 * Shows a grid of sub-category images handed over by the caller through Intent extras, under a
 * header holding a title and a rounded main image. onCreate colours the system bars, binds the
 * views, reads the extras and then calls getSubCategoty. That method waits half a second behind a
 * spinner. It then builds a three-column grid in which every tenth slot is a null entry spanning
 * the whole row. Back navigation, the header button and any options item all close the screen with
 * the same slide animation.
 */
package com.CYROMEX.Client.PhotoBI.Activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.LightAdapter.subcatdemo1;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.Datum;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class SubCategoryImageListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView backDownload;

    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    GridLayoutManager gridLayoutManager;

    Retrofit retrofit;

    ProgressBar subprogress;

    /**
     * Sub-category list received as the "images" extra. It is the only data source for the grid.
     */
    List<SubCategory1> mainCategory;

    subcatdemo1 adapter;

    ArrayList<String> IdList = new ArrayList<>();
    /**
     * Holds the "name" extra only long enough to set the title, then is replaced by the
     * "main_images" extra whose image fills the header.
     */
    Datum mainImage;
    RoundedImageView subImage;

    private boolean isLoadData = false;
    TextView imageName;
    Context context;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The system-bar-backgrounds flag must be on and the translucent flag off for the
            // status bar colour set below to show.
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        setContentView(R.layout.activity_sub_category_image_list);

        imageName=findViewById(R.id.imageName);
        recyclerView = findViewById(R.id.SubcategoryListRecycler);
        subImage = findViewById(R.id.subImage);
        backDownload = findViewById(R.id.backDownload);
        subprogress = findViewById(R.id.subprogress);

        backDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });

        mainImage = (Datum) getIntent().getSerializableExtra("name");
        if (mainImage != null) {
            imageName.setText(mainImage.getName());
        }
        // Unchecked cast of the serialized extra; the grid copies this list later.
        mainCategory = (List<SubCategory1>) getIntent().getSerializableExtra("images");

        mainImage = (Datum) getIntent().getSerializableExtra("main_images");
        if (mainImage!=null) {
            Glide.with(this).load(mainImage.getImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(subImage);
        }

        getSubCategoty();
    }



    private void getSubCategoty() {
        FadingCircle fadingCircle = new FadingCircle();
        subprogress.setIndeterminateDrawable(fadingCircle);
        isLoadData = true;

        subprogress.setVisibility(View.VISIBLE);

        // Runs on the main thread after 500 ms, so the spinner stays visible that long before the
        // adapter is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                subprogress.setVisibility(View.GONE);
                // A fresh copy keeps the null inserts below out of mainCategory.
                List<SubCategory1> mainCategory1 = new ArrayList<>();
                mainCategory1.clear();
                mainCategory1.addAll(mainCategory);

                // every tenth slot is a null placeholder that spans the full row
                for (int i = 0; i < mainCategory1.size(); i++) {
                    // The loop bound grows as nulls are inserted, and each insert shifts later
                    // items right. For 20 items, nulls go in at 9 and 19 and the size becomes 22.
                    // The loop stops at i=29, so each block holds nine real items. Lists under ten
                    // items get no null.
                    if (i % 10 == 9) {
                        mainCategory1.add(i, null);
                    }
                }

                adapter = new subcatdemo1(SubCategoryImageListActivity.this, mainCategory1, SubCategoryImageListActivity.this);
                gridLayoutManager = new GridLayoutManager(SubCategoryImageListActivity.this, 3);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Matches exactly the indices where nulls were inserted, so each null
                        // takes all 3 columns and the nine items before it fill three full rows.
                        if (position > 0 && position % 10 == 9) {
                            return 3;
                        } else {
                            return 1;
                        }
                    }
                });

                recyclerView.setLayoutManager(gridLayoutManager);
                // The RecyclerView stops sending nested scroll events to its parents.
                ViewCompat.setNestedScrollingEnabled(recyclerView, false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        // Every menu item closes the screen before the default handling runs.
        return super.onOptionsItemSelected(item);
    }
}
