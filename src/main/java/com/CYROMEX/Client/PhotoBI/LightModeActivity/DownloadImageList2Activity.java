/*
 * Shows the signed-in user's downloaded images in a three-column grid and fetches them one page at
 * a time from the server. DownloadImageList1 sends a request for the page named by the nextImage
 * cursor. Its callback stores the next cursor and the total, then hands the page to
 * DownloadImageList, which appends it to the running list and pushes a copy with placeholders to
 * the adapter. The scroll listener asks for the next page when the last item comes into view. The
 * isLoadData flag keeps a second request from starting while one is still in flight.
 */
package com.CYROMEX.Client.PhotoBI.LightModeActivity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.CYROMEX.Client.PhotoBI.LightAdapter.DownloadListAdapter2;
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

public class DownloadImageList2Activity extends AppCompatActivity {

    RecyclerView downloadListRecyler;
    ImageView backDownload;
    TextView emptyDownload;
    GridLayoutManager gridLayoutManager;
    ProgressBar trendLightProgress;

    Retrofit retrofit;
    /**
     * Refreshed on every scroll event from the grid's layout manager to test whether the end of
     * the list is in view.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
        int totalImage=0;

    /**
     * Holds only the most recent page; imagelist2 collects every page loaded so far and is the
     * list the adapter was built with.
     */
    List<DownloadList> imagelist = new ArrayList<>();
    List<DownloadList> imagelist2 = new ArrayList<>();
    ArrayList<String> IdList = new ArrayList<>();
    DownloadListAdapter2 adapter;
   /**
    * Page cursor sent to the server, "0" for the first page, then replaced by the next id from
    * each response.
    */
   String nextImage="0";
     /**
      * True from the moment a request is sent until its callback runs.
      */
     private boolean isLoadData = false;


    /**
     * Stops lint's API-level check for the calls in this method, such as
     * View.setOnScrollChangeListener.
     */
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

        setContentView(R.layout.activity_download_image_list2);

        backDownload = (ImageView) findViewById(R.id.backDownload);
        downloadListRecyler = (RecyclerView) findViewById(R.id.downloadListRecyler);
        emptyDownload = (TextView) findViewById(R.id.emptyDownload);
        trendLightProgress = (ProgressBar) findViewById(R.id.trendLightProgress);

        backDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);

            }
        });


        adapter = new DownloadListAdapter2(DownloadImageList2Activity.this, imagelist2, this);
        gridLayoutManager = new GridLayoutManager(this, 3);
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
                    // True once the first visible position plus the number of visible children
                    // reaches the item count, meaning the last item is on screen; for example 12 +
                    // 18 >= 30.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {


                        // Stops paging when the server's next id equals its total, for example a
                        // next id of 30 with a total of 30.
                        if (Integer.parseInt(nextImage) != totalImage) {

                            DownloadImageList1(nextImage);

                        }
                    }
                }

            }
        });



    }


    private void DownloadImageList1(String nxtImg) {

        FadingCircle foldingCube = new FadingCircle();
        trendLightProgress.setIndeterminateDrawable(foldingCube);

        // Set before the request is queued so that scroll events arriving meanwhile do not queue a
        // duplicate.
        isLoadData=true;
        trendLightProgress.setVisibility(View.VISIBLE);

        // A new client and Retrofit instance are built on each call, with a 1-minute connect,
        // 30-second read and 15-second write timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();


        retrofit = new Retrofit.Builder().baseUrl(Globle.BASE_URL).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();

        // Without a login the header is sent as an empty string; with a login it becomes "Bearer "
        // followed by the stored token.
        String token="";
        if(sharedPreference.getlogin(DownloadImageList2Activity.this)){

            token="Bearer "+ sharedPreference.getToken(DownloadImageList2Activity.this);

        }

        SocialInterface rfAsyncAPIInterface = retrofit.create(SocialInterface.class);

        Call<DownloadImageList> responseBodyCall = rfAsyncAPIInterface.getDownloadImageList(sharedPreference.getuserId(DownloadImageList2Activity.this),token,nxtImg);

        responseBodyCall.enqueue(new Callback<DownloadImageList>() {
            @Override
            public void onResponse(Call<DownloadImageList> call, Response<DownloadImageList> response) {
                trendLightProgress.setVisibility(View.GONE);
                // Cleared before the status is checked, so paging can try again after a
                // non-successful HTTP response as well.
                isLoadData=false;

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        emptyDownload.setVisibility(View.GONE);

                        // The cursor and total come from the first entry of the response's next
                        // list.
                        nextImage = String.valueOf(response.body().getNext().get(0).getNextId());
                        totalImage = response.body().getNext().get(0).getTotal();

                        DownloadImageList(response.body());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

            }

            @Override
            public void onFailure(Call<DownloadImageList> call, Throwable t) {
                isLoadData=false;
                trendLightProgress.setVisibility(View.GONE);
                emptyDownload.setVisibility(View.VISIBLE);
            }
        });

    }


    private void DownloadImageList(DownloadImageList body) {


       imagelist = body.getData();

        // Pages accumulate here, so each call rebuilds the adapter data from every page loaded so
        // far and not only the new one.
        imagelist2.addAll(imagelist);


        List<DownloadList> tplist=new ArrayList<>();
        tplist.clear();
        tplist.addAll(imagelist2);
        // every tenth slot gets a null placeholder for the adapter
        for(int i=0;i<tplist.size();i++){
            if(i%10==9){
                tplist.add(i,null);
            }
        }

        adapter.notifydata(tplist);



    }

    @Override
    public void onBackPressed() {
        // finish then overridePendingTransition, so the slide animation replaces the default exit
        // animation.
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
