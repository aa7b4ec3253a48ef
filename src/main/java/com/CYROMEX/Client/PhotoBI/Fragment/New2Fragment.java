/*
 * Shows the "new" image feed as a three-column grid that loads page by page from the server.
 * paginationLoding allows one request at a time, guarded by isLoadData, and sends the next-page id
 * held in nextImage. On success it updates nextImage and totalImage, and writeListView appends the
 * page. A scroll listener asks for the next page when the end of the list is visible and nextImage
 * differs from totalImage; swipe-to-refresh calls the same loader. writeListView gives the adapter
 * a copy of every loaded item with a null placeholder in every tenth slot, and the span lookup
 * stretches these slots across the full row.
 */
package com.CYROMEX.Client.PhotoBI.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.CYROMEX.Client.PhotoBI.Adapter.NewAdapter;
import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.New.NewImage;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.R;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class New2Fragment extends Fragment {

    RecyclerView newRecycler;
    TextView emptyTrends;
    NewAdapter adapter;

    GridLayoutManager gridLayoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    SwipeRefreshLayout swipereference;
    Retrofit retrofit;
    /**
     * data holds only the latest page. data2 collects every page in arrival order and is also the
     * list the adapter is constructed with.
     */
    private List<New> data = new ArrayList<>();
    private List<New> data2 = new ArrayList<>();
    /**
     * Id of the next page to request. It must stay an integer string because the scroll check
     * parses it, and it starts at "0".
     */
    String nextImage = "0";
    ArrayList<String> IdList = new ArrayList<>();
    /**
     * True while a page request is in flight. paginationLoding returns early while it is set, so
     * at most one request runs at a time.
     */
    private boolean isLoadData = false;
    /**
     * Total reported by the server. Scroll paging stops once nextImage equals it; both start at 0,
     * so the scroll check does nothing until the first response arrives.
     */
    int totalImage = 0;
    private ProgressBar trendProgress;
    AdView adView;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.new_fragment, container, false);
        newRecycler = view.findViewById(R.id.new_recycler);
        emptyTrends =view.findViewById(R.id.emptyTrends);
        swipereference=view.findViewById(R.id.swipereference);
        trendProgress=view.findViewById(R.id.trendProgress);
        adView = view.findViewById(R.id.adView);
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The first page is enqueued before the adapter exists. Its callback runs later on the
        // main thread, after onCreateView has returned and the adapter below has been assigned.
        paginationLoding(nextImage);
        adapter = new NewAdapter(getActivity(), data2, New2Fragment.this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Every tenth slot spans the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 9, 19, 29 and so on span all three columns, matching the slots where
                // writeListView inserts null placeholders. Every other position takes one column.
                return position > 0 && position % 10 == 9 ? 3 : 1;
            }
        });
        newRecycler.setLayoutManager(gridLayoutManager);
        newRecycler.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(newRecycler, false);

        swipereference.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests the page after the last one loaded, and the result is appended
                // to the grid. The posted second call still turns the indicator on, but it returns
                // immediately while the first request is in flight.
                paginationLoding(nextImage);
                swipereference.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipereference.setRefreshing(true);
                                            paginationLoding(nextImage);
                                        }
                                    }
                );
            }
        });
        newRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int i, int i1, int i2, int i3) {

                // With 30 adapter entries, 12 attached children and a first visible position of
                // 18, 12 + 18 >= 30 triggers a load, provided no request is running and nextImage
                // is not equal to totalImage.
                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (!isLoadData) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // parseInt throws NumberFormatException if the server's next id is not an
                        // integer.
                        if (Integer.parseInt(nextImage) != totalImage) {
                            paginationLoding(nextImage);
                        }

                    }
                }
            }
        });


        return view;
    }


    private void paginationLoding(String nextId){
        if (isLoadData) return;

        Sprite fadingCircle = new FadingCircle();
        trendProgress.setIndeterminateDrawable(fadingCircle);
        isLoadData = true;
        trendProgress.setVisibility(View.VISIBLE);

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        //Create Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(Globle.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //Create Service
        SocialInterface service = retrofit.create(SocialInterface.class);

        // Requests the "new" feed for the stored user id, starting from nextId.
        Call<NewImage> jsonObjectCall = service.getNew("new",sharedPreference.getuserId(getActivity()),nextId);
        jsonObjectCall.enqueue(new Callback<NewImage>() {
            @Override
            public void onResponse(Call<NewImage> call, Response<NewImage> response) {
                trendProgress.setVisibility(View.GONE);
                  // The flags are cleared before the body is read, so a later scroll can load
                  // again even when this response is empty or unsuccessful.
                  isLoadData = false;
                  swipereference.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess",response.body().toString());

                        emptyTrends.setVisibility(View.GONE);
                        // getNext() must hold at least one entry; its first entry supplies the
                        // next page id and the total. For example, a next id of 45 with a total of
                        // 45 ends scroll paging.
                        nextImage = String.valueOf(response.body().getNext().get(0).getNextId());
                        totalImage = response.body().getNext().get(0).getTotal();
                        writeListView(response.body());
                    }else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }
            }

            @Override
            public void onFailure(Call<NewImage> call, Throwable t) {
                // nextImage is left unchanged, so a retry requests the same page. The empty text
                // appears even when earlier pages are already shown.
                isLoadData = false;
                swipereference.setRefreshing(false);
                trendProgress.setVisibility(View.GONE);
                emptyTrends.setVisibility(View.VISIBLE);

            }
        });
    }



    private void writeListView(NewImage body){

        data =body.getData();
        data2.addAll(data);
        // news is a new list, so placeholders never enter data2 and are recomputed from all loaded
        // items on every page.
        List<New> news = new ArrayList<>();
        news.clear();
        news.addAll(data2);

        // Insert a null placeholder at every tenth position
        for (int i = 0; i < news.size(); i++) {
            if(i%10 == 9){
                news.add(i,null);
            }
        }

        adapter.notifydata(news);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }
}
