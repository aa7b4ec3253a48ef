/*
 * Shows the logged-in user's favourite images in a grid fed by a paged, authenticated endpoint.
 * Paging state lives in nextImage, the cursor sent with each request, and totalImage, the count
 * the server reports. Both are refreshed from the first "next" entry of every reply. A scroll
 * listener asks for the next page once the end of the grid is visible, no request is running and
 * the cursor has not reached the total. For a logged-out user the empty text shows, and neither
 * the first request nor the scroll listener is set up.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.LightAdapter.FavoriteListAdapter2;
import com.CYROMEX.Client.PhotoBI.Model.FavoriteList.Favoritelist;
import com.CYROMEX.Client.PhotoBI.Model.FavoriteList.ImageList;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.R;
import com.github.ybq.android.spinkit.style.FadingCircle;

import es.dmoral.toasty.Toasty;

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
 * The user's favourites in a three-column grid, a page at a time as the grid is scrolled to its end.
 */
public class FavoriteImage2 extends AppCompatActivity {

    RecyclerView favoriteRecycler;
    ImageView backFavorite;
    TextView emptyFavorite;
    ProgressBar favoriteProgress;
    GridLayoutManager gridLayoutManager;
    FavoriteListAdapter2 adapter;
    Retrofit retrofit;

    // the one list the adapter holds; each page is added to it
    List<ImageList> imagelist = new ArrayList<>();
    /**
     * Cursor held as text and starting at "0". The scroll check runs Integer.parseInt on it, so
     * the server must send a numeric id.
     */
    String nextImage = "0";
    int totalImage = 0;
    /**
     * Set before each request and cleared in both callbacks, so scrolling during a load cannot
     * start a second one.
     */
    private boolean isLoadData = false;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        // The light-status-bar flag turns the status icons dark so they stay visible on the white
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        setContentView(R.layout.activity_favorite_image2);

        backFavorite = findViewById(R.id.backFavorite);
        favoriteRecycler = findViewById(R.id.favoriteRecycler);
        emptyFavorite = findViewById(R.id.emptyFavorite);
        favoriteProgress = findViewById(R.id.favoriteProgress);

        backFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });

        // The adapter gets the same list instance that later pages are appended to, so
        // notifyDataSetChanged is enough to show them.
        adapter = new FavoriteListAdapter2(this, imagelist, this);
        gridLayoutManager = new GridLayoutManager(this, 3);
        favoriteRecycler.setLayoutManager(gridLayoutManager);
        favoriteRecycler.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(favoriteRecycler, false);

        // Returning here skips both the first request and the scroll listener, so the grid stays
        // empty.
        if (!sharedPreference.getlogin(this)) {
            Toasty.error(this, "Please Login & than try.", Toast.LENGTH_SHORT).show();
            emptyFavorite.setVisibility(View.VISIBLE);
            return;
        }
        FavoriteImageList(nextImage);

        favoriteRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                if (!isLoadData) {
                    // True once the last item is on screen. For example, with 9 visible children
                    // starting at position 3 in 12 items, 9 + 3 = 12 ≥ 12.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // load the next page until all images are fetched
                        if (Integer.parseInt(nextImage) != totalImage) {
                            // For example, after a reply with next id 12 and total 30, 12 ≠ 30, so
                            // this loads from 12. Loading stops once the cursor equals 30.
                            FavoriteImageList(nextImage);
                        }
                    }
                }
            }
        });
    }

    private void FavoriteImageList(String nxtImg) {
        // Sets the spinner drawable again on every load, just before the spinner is shown.
        favoriteProgress.setIndeterminateDrawable(new FadingCircle());
        isLoadData = true;
        favoriteProgress.setVisibility(View.VISIBLE);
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
        Call<Favoritelist> call = api.getFavoriteList(sharedPreference.getuserId(this), nxtImg,
                "Bearer " + sharedPreference.getToken(this));
        call.enqueue(new Callback<Favoritelist>() {
            @Override
            public void onResponse(Call<Favoritelist> call, Response<Favoritelist> response) {
                favoriteProgress.setVisibility(View.GONE);
                isLoadData = false;
                Favoritelist body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Reads only the first entry of the next list, so each successful reply must
                    // contain at least one.
                    nextImage = String.valueOf(body.getNext().get(0).getNextId());
                    totalImage = body.getNext().get(0).getTotal();
                    imagelist.addAll(body.getData());
                    adapter.notifyDataSetChanged();
                }
                // Decided by the loaded list, so a rejected later page keeps the grid visible
                // while earlier pages remain.
                emptyFavorite.setVisibility(imagelist.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<Favoritelist> call, Throwable t) {
                isLoadData = false;
                favoriteProgress.setVisibility(View.GONE);
                emptyFavorite.setVisibility(View.VISIBLE);
            }
        });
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
