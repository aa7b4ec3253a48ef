/*
 * Shows a subcategory screen built from intent extras: a title, a header image and a three-column
 * grid of the passed images. After a 500 ms delay the spinner is hidden. The grid is then built
 * from a copy of the list with a null entry in every tenth slot, which the span lookup draws
 * across all three columns. The back arrow, system back and menu items all close the screen with
 * the same slide animation.
 */
package com.CYROMEX.Client.PhotoBI.LightModeActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.LightAdapter.subcatdemo1;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.Datum;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class SubCategoryImageListActivity1 extends AppCompatActivity{
    Context context;
    ImageView backDownload;
    TextView imageName;

    RecyclerView recyclerView;

    subcatdemo1 adapter;

    RoundedImageView subImage;
    NestedScrollView nestedscrllview;
    ProgressBar subprogress;


    Datum mainImage;

    List<SubCategory1> mainCategory;

    GridLayoutManager gridLayoutManager;

    Retrofit retrofit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        setContentView(R.layout.activity_sub_category_image_list1);

        imageName = findViewById(R.id.imageName);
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

        // The title comes from the "name" extra. mainImage is then reassigned from "main_images"
        // for the header image, so only the second Datum is kept.
        mainImage = (Datum) getIntent().getSerializableExtra("name");
        if (mainImage != null) {
            imageName.setText(mainImage.getName());
        }

        // The "images" extra must be present, since the delayed task copies it with addAll.
        mainCategory = (List<SubCategory1>) getIntent().getSerializableExtra("images");

         mainImage = (Datum) getIntent().getSerializableExtra("main_images");
        if(mainImage != null){
            Glide.with(this).load(mainImage.getImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(subImage);

        }
        // The grid is built 500 ms after onCreate on the thread that created the Handler, here the
        // main thread; until then the progress bar stays visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                subprogress.setVisibility(View.GONE);
                List<SubCategory1> result = new ArrayList<>();
                result.clear();
                result.addAll(mainCategory);
                // a null entry takes every tenth slot, shown full width by the span lookup
                for(int i = 0; i < result.size(); i++) {
                    if(i % 10 == 9){
                        result.add(i,null);
                    }

                }
                adapter = new subcatdemo1(SubCategoryImageListActivity1.this,result, SubCategoryImageListActivity1.this);
                gridLayoutManager = new GridLayoutManager(SubCategoryImageListActivity1.this,3);
                // Positions 9, 19, 29 and so on span the full row of three, lining up with the
                // nulls inserted above; all others take one column.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position > 0 && (position % 10 == 9)) {
                            return 3;
                        } else {
                            return 1;
                        }

                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                // Fixed size tells the RecyclerView that changes to the adapter's content do not
                // change its own size.
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                ViewCompat.setNestedScrollingEnabled(recyclerView, false);

            }
        },500);





    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, the home button included, closes the screen with the slide animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }
}
