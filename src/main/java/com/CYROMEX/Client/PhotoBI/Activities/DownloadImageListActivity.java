/*
 * Shows the signed-in user's downloaded images in a three-column grid, one page at a time, fetched
 * with Retrofit as the user scrolls. onCreate wires the views and adapter, asks for the first page
 * with offset "0" and registers a scroll listener that asks for more. DownloadImageList1 runs the
 * request and stores the next offset and the total from the reply; DownloadImageList then appends
 * the page and hands the adapter a fresh list. The isLoadData flag, set before each request and
 * cleared in both callbacks, keeps the scroll listener from starting a second request while one is
 * pending.
 */
package com.CYROMEX.Client.PhotoBI.Activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import com.CYROMEX.Client.PhotoBI.LightAdapter.DownloadListAdapter2;
import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.Model.DownloadImageList.DownloadImageList;
import com.CYROMEX.Client.PhotoBI.Model.DownloadImageList.DownloadList;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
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

public class DownloadImageListActivity extends AppCompatActivity {

    GridLayoutManager gridLayoutManager;
    DownloadListAdapter2 adapter;
    RecyclerView downloadListRecyler;
    ImageView backDownload;
    /**
     * Scroll-position snapshots, refreshed on every scroll event and read only by the scroll
     * listener.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private boolean isLoadData = false;
    TextView emptyDownload;
    private int pastVisiblesItems;
    Retrofit retrofit;
    List<DownloadList> imagelist = new ArrayList<>();
    /**
     * All pages received so far, in arrival order, without placeholders; the adapter's list is
     * rebuilt from this one.
     */
    List<DownloadList> imagelist2 = new ArrayList<>();
    ArrayList<String> IdList = new ArrayList<>();
    /**
     * Offset sent with the next request; it starts at "0" and is replaced by the next id from each
     * reply.
     */
    String nextImage = "0";
    ProgressBar trendProgress;
    /**
     * Total reported by the server; paging stops once nextImage equals it.
     */
    int totalImage = 0;

    /**
     * setOnScrollChangeListener exists only from API 23, so onCreate is marked as needing that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_download_image_list);
        backDownload = findViewById(R.id.backDownload);
        downloadListRecyler = findViewById(R.id.downloadListRecyler);
        emptyDownload = findViewById(R.id.emptyDownload);
        trendProgress = findViewById(R.id.downloaimg);
        backDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });
        adapter = new DownloadListAdapter2(this, imagelist2, DownloadImageListActivity.this);
        gridLayoutManager = new GridLayoutManager(DownloadImageListActivity.this, 3);
        downloadListRecyler.setLayoutManager(gridLayoutManager);
        downloadListRecyler.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(downloadListRecyler, false);
        DownloadImageList1(nextImage);
        downloadListRecyler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                if (!isLoadData) {
                    // A page is requested once the last visible position reaches the item count;
                    // for example, with 30 items, 12 on screen and the first visible at 18, 12 +
                    // 18 >= 30 triggers a load.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // load the next page until all images are fetched
                        if (Integer.parseInt(nextImage) != totalImage) {
                            DownloadImageList1(nextImage);
                        }
                    }
                }
            }
        });
    }


    /**
     * The parameter shadows the field, so the request sends the offset passed in, while the reply
     * writes the field through the outer-class reference.
     */
    private void DownloadImageList1(String nextImage) {
        FadingCircle fadingCircle = new FadingCircle();
        trendProgress.setIndeterminateDrawable(fadingCircle);
        isLoadData = true;
        trendProgress.setVisibility(View.VISIBLE);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder().baseUrl(Globle.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // A user who is not logged in sends an empty authorization value; a logged-in user sends
        // "Bearer " followed by the stored token.
        String token = "";
        if (sharedPreference.getlogin(DownloadImageListActivity.this)) {
            token = "Bearer " + sharedPreference.getToken(DownloadImageListActivity.this);
        }
        SocialInterface api = retrofit.create(SocialInterface.class);
        Call<DownloadImageList> imageCall = api.getDownloadImageList(sharedPreference.getuserId(DownloadImageListActivity.this), token, nextImage);
        imageCall.enqueue(new Callback<DownloadImageList>() {
            @Override
            public void onResponse(Call<DownloadImageList> call, Response<DownloadImageList> response) {
                trendProgress.setVisibility(View.GONE);
                // The flag is cleared before the status check, so an unsuccessful status also
                // allows the next scroll to retry the same offset.
                isLoadData = false;
                if (response.isSuccessful()) {
                    // Got successful response, then check whether there is a body
                    if (response.body() != null) {
                        emptyDownload.setVisibility(View.GONE);
                        // The next offset and the total are read from the first entry of the
                        // reply's next list, so the following request continues where this page
                        // ended.
                        DownloadImageListActivity.this.nextImage = String.valueOf(response.body().getNext().get(0).getNextId());
                        totalImage = response.body().getNext().get(0).getTotal();
                        DownloadImageList(response.body());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }
            }

            @Override
            public void onFailure(Call<DownloadImageList> call, Throwable t) {
                // A failed request shows the empty-list text even if earlier pages are already in
                // the grid.
                isLoadData = false;
                trendProgress.setVisibility(View.GONE);
                emptyDownload.setVisibility(View.VISIBLE);
            }
        });
    }

    private void DownloadImageList(DownloadImageList body) {
        imagelist = body.getData();

        // Each reply's page is appended, so imagelist2 grows across requests and is never cleared.
        imagelist2.addAll(imagelist);
        List<DownloadList> imagelist1 = new ArrayList<>();
        imagelist1.clear();

        // Placeholders go into this new copy, so imagelist2 stays free of them and they are not
        // inserted again on later pages.
        imagelist1.addAll(imagelist2);

        // every tenth slot gets a null placeholder entry
        for (int index = 0; index < imagelist1.size(); index++) {
            // Each insert pushes later items one place right, and the loop bound grows with the
            // list; with 20 items, nulls land at positions 9 and 19, giving 22 entries.
            if (index % 10 == 9) {
                imagelist1.add(index, null);
            }
        }

        adapter.notifydata(imagelist1);
    }


    @Override
    public void onBackPressed() {
        // Closing with the same slide animation as the back arrow in the layout.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar home button, closes the screen.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }
}
