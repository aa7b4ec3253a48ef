/*
 * Reads a list of SubCategory1 entries and a position from the intent, takes the title and
 * category id from the selected entry, and pages that category's wallpapers into a three-column
 * grid. Two lists are kept. imagelist gathers every wallpaper fetched, and imagelist2, the
 * adapter's list, is rebuilt from it after each page with a null inserted so that every tenth
 * place is a full-width slot. The cursor nextImage and the total totalImage come from the first
 * "next" entry of each reply. The scroll listener loads more when the end is visible, no load is
 * running and the cursor has not reached the total.
 */
package com.CYROMEX.Client.PhotoBI.LightModeActivity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.LightAdapter.SubCategoryListAdapter2;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.SubCategoryList.CatList;
import com.CYROMEX.Client.PhotoBI.Model.SubCategoryList.CategoryList;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.SubCategory1;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.R;
import com.github.ybq.android.spinkit.style.FadingCircle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The wallpapers of the tapped entry's category, a page at a time, with an ad slot every tenth
 * place.
 */
public class LightModeSubCatListActivity extends AppCompatActivity {

    RecyclerView subCatRecycler;
    ImageView backSubCat;
    TextView subCatTitle, emptySubCat;
    ProgressBar subCatProgress;
    GridLayoutManager gridLayoutManager;
    SubCategoryListAdapter2 adapter;
    Retrofit retrofit;

    /**
     * Text form of the selected entry's category id. It stays fixed for the life of the screen and
     * is sent with every page request.
     */
    String catId;
    // every wallpaper loaded so far, and the slotted list the adapter holds
    List<CatList> imagelist = new ArrayList<>();
    List<CatList> imagelist2 = new ArrayList<>();
    String nextImage = "0";
    int totalImage = 0;
    /**
     * Set before each request and cleared in both callbacks, so the scroll listener never overlaps
     * two loads.
     */
    private boolean isLoadData = false;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    @SuppressWarnings("unchecked")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        setContentView(R.layout.activity_light_mode_sub_cat_list);

        backSubCat = findViewById(R.id.backSubCat);
        subCatTitle = findViewById(R.id.subCatTitle);
        subCatRecycler = findViewById(R.id.subCatRecycler);
        emptySubCat = findViewById(R.id.emptySubCat);
        subCatProgress = findViewById(R.id.subCatProgress);

        backSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });

        List<SubCategory1> entries = (List<SubCategory1>) getIntent().getSerializableExtra("images");
        // The entries list must be present and contain the index, which defaults to 0.
        SubCategory1 entry = entries.get(getIntent().getIntExtra("position", 0));
        subCatTitle.setText(entry.getName());
        catId = String.valueOf(entry.getCatId());

        adapter = new SubCategoryListAdapter2(this, imagelist2, this);
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 9, 19, 29 and so on take all three columns. These are the places where
                // addSubCategoryImages puts its nulls, and every other item takes one column.
                if (position > 0 && (position % 10 == 9)) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        subCatRecycler.setLayoutManager(gridLayoutManager);
        subCatRecycler.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(subCatRecycler, false);

        // The first page is requested straight away, with the cursor at "0".
        loadSubCategoryImages(nextImage);

        subCatRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                if (!isLoadData) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // load the next page until all images are fetched
                        if (Integer.parseInt(nextImage) != totalImage) {
                            loadSubCategoryImages(nextImage);
                        }
                    }
                }
            }
        });
    }

    private void loadSubCategoryImages(String nxtImg) {
        subCatProgress.setIndeterminateDrawable(new FadingCircle());
        isLoadData = true;
        subCatProgress.setVisibility(View.VISIBLE);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Globle.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SocialInterface api = retrofit.create(SocialInterface.class);
        // Sends the category id, user id and cursor, with no authorization header.
        Call<CategoryList> call = api.getSubCategotyList(catId, sharedPreference.getuserId(this), nxtImg);
        call.enqueue(new Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {
                subCatProgress.setVisibility(View.GONE);
                isLoadData = false;
                CategoryList body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Reads only the first entry of the next list, so each successful reply must
                    // contain at least one.
                    nextImage = String.valueOf(body.getNext().get(0).getNextId());
                    totalImage = body.getNext().get(0).getTotal();
                    addSubCategoryImages(body.getData());
                }
                // Emptiness is judged on the real wallpapers in imagelist, not on the slotted
                // list.
                emptySubCat.setVisibility(imagelist.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable t) {
                isLoadData = false;
                subCatProgress.setVisibility(View.GONE);
                emptySubCat.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the whole slotted list from all wallpapers after each page, so slots stay at fixed
     * places as the list grows. Each insert shifts later items and lengthens result, so the loop
     * keeps checking the new tail. With 20 wallpapers, a null goes in at 9, which makes the size
     * 21, then at 19, which gives 22 items with w18 and w19 after the second slot. With only 9
     * wallpapers no slot is added.
     */
    private void addSubCategoryImages(List<CatList> page) {
        imagelist.addAll(page);
        List<CatList> result = new ArrayList<>(imagelist);
        // a null entry takes every tenth slot, shown full width by the span lookup
        for (int i = 0; i < result.size(); i++) {
            if (i % 10 == 9) {
                result.add(i, null);
            }
        }
        // Clearing and refilling keeps the same list instance the adapter was given, so
        // notifyDataSetChanged picks up the new contents.
        imagelist2.clear();
        imagelist2.addAll(result);
        adapter.notifyDataSetChanged();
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
        return super.onOptionsItemSelected(item);
    }
}
