/*
 * Shows the "new" image feed as a three-column grid that loads from the server one page at a time.
 * A page is requested on first display, when the user scrolls near the end, and on
 * pull-to-refresh. onCreateView binds the views and the banner ad, builds the adapter and grid,
 * attaches the listeners, then starts the first load. paginationLoding sends a Retrofit request
 * with the stored user id and the cursor in nextImage; its callback saves the next cursor and
 * total before writeListView appends the page. isLoadData is shared by the listeners and callbacks
 * so that only one request is outstanding at a time.
 */
package com.CYROMEX.Client.PhotoBI.LightModeFragment;

import android.content.Context;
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

import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.LightAdapter.NewLightAdapter;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.New.NewImage;
import com.CYROMEX.Client.PhotoBI.Model.New.Next;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class New2LightFragment extends Fragment {
    RecyclerView trendRecycler;
    TextView emptyTrends;
    ArrayList<String> IdList = new ArrayList<>();
    List<Next> NextId = new ArrayList<>();
    AdView adView;
    SwipeRefreshLayout swipereference;

    Retrofit retrofit;
    private ProgressBar trendProgress;
    NewLightAdapter adapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Scroll metrics refreshed on each scroll event; together they tell whether the last adapter
     * item is on screen.
     */
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Item total reported by the server with the latest page; scrolling stops asking for pages
     * once the cursor equals it.
     */
    int totalImage = 0;
    /**
     * Paging cursor sent with each request, starting at "0"; the scroll listener parses it with
     * Integer.parseInt, so it must always hold a decimal number.
     */
    String nextImage = "0";
    private int pastVisiblesItems;
    /**
     * Holds only the most recently received page and is replaced on each response.
     */
    private List<New> data = new ArrayList<>();
    /**
     * Every item received so far, in arrival order; pages are only appended and never cleared, so
     * a refresh adds to it rather than replacing it.
     */
    private List<New> data2 = new ArrayList<>();
    /**
     * True while a request is in flight; paginationLoding and the scroll listener both check it so
     * the same page is not requested twice.
     */
    private boolean isLoadData = false;
    Context context;

    public New2LightFragment() {
        // Required empty public constructor
    }


    /**
     * API 23 is required because View.setOnScrollChangeListener, used below, was added at that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new2_light, container, false);

        trendRecycler = view.findViewById(R.id.treding_recycler);
        emptyTrends = view.findViewById(R.id.emptyTrends);
        adView = view.findViewById(R.id.adView);
        trendProgress = view.findViewById(R.id.trendProgress);

        swipereference = view.findViewById(R.id.swipereference);


        //AD initializ
        MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The adapter starts from the accumulated list; later pages reach it through notifydata in
        // writeListView.
        adapter = new NewLightAdapter(getActivity(), data2, this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Three columns, but each position whose remainder mod 10 is 9 takes all three; e.g.
        // positions 0 to 8 fill three rows, position 9 gets a row of its own, then 10 to 18 and 19
        // repeat the pattern.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position > 0 && position % 10 == 9)
                    return 3;
                return 1;
            }
        });

        trendRecycler.setLayoutManager(gridLayoutManager);
        trendRecycler.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(trendRecycler, false);

        //and loding pagination
        paginationLoding(nextImage);

// refresh Listener
        swipereference.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh continues from the current cursor, so it fetches and appends the next
                // page. This call sets isLoadData, so the call in the posted runnable returns at
                // once unless the first response has already arrived.
                paginationLoding(nextImage);
                swipereference.post(new Runnable() {
                    @Override
                    public void run() {
                        // Forces the refresh spinner on; whichever callback handles the request
                        // turns it off again.
                        swipereference.setRefreshing(true);
                        paginationLoding(nextImage);
                    }
                });
            }
        });

        trendRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                // Loads more only when idle and the last item is visible. E.g. with 8 children
                // shown from first position 22 and 30 items, 22 + 8 >= 30 triggers a load, unless
                // the cursor already equals the server total.
                if (!isLoadData && (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                    if (Integer.parseInt(nextImage) != totalImage) {
                        paginationLoding(nextImage);
                    }

            }
        });


        return view;
    }

    //get image by pagination
    private void paginationLoding(String next) {
        // Drops overlapping calls; a new request can start only after a callback has cleared the
        // flag.
        if (isLoadData) return;
        Sprite fadingCircle = new FadingCircle();
        trendProgress.setIndeterminateDrawable(fadingCircle);

        // Set before the request is queued so that scroll events arriving during the call do not
        // start another one.
        isLoadData = true;
        trendProgress.setVisibility(View.VISIBLE);
        // A new client and Retrofit instance are built for each request, allowing up to one minute
        // to connect, 30 s per read and 15 s per write.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();


        retrofit = new Retrofit.Builder()
                .baseUrl(Globle.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SocialInterface service = retrofit.create(SocialInterface.class);
        // Asks for the "new" feed for the stored user from the given cursor; enqueue runs the call
        // in the background, and Retrofit delivers the callbacks on the main thread.
        Call<NewImage> result = service.getNew("new", sharedPreference.getuserId(getActivity()), next);
        
        result.enqueue(new Callback<NewImage>() {
            @Override
            public void onResponse(Call<NewImage> call, Response<NewImage> response) {
                // The flag and spinners are reset before the status check, so an unsuccessful HTTP
                // status still lets a later scroll or refresh retry.
                trendProgress.setVisibility(View.GONE);
                isLoadData = false;
                swipereference.setRefreshing(false);
                if (!response.isSuccessful()) {
                    return;
                }else {
                    if (response.body() != null) {
                        emptyTrends.setVisibility(View.GONE);
                        // The body's next list must hold at least one entry; its first element
                        // supplies both the cursor for the following request and the total that
                        // ends paging.
                        nextImage = String.valueOf(response.body().getNext().get(0).getNextId());
                        totalImage = response.body().getNext().get(0).getTotal();
                        writeListView(response.body());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }
            }

            @Override
            public void onFailure(Call<NewImage> call, Throwable t) {
                // A network or parse failure shows the empty message but leaves nextImage
                // unchanged, so the next attempt asks for the same page again.
                isLoadData = false;
                swipereference.setRefreshing(false);
                emptyTrends.setVisibility(View.VISIBLE);
                trendProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the page to data2, then builds a separate display list with a null inserted at each
     * index 9, 19, 29 and so on that still lies inside the growing list. Example: 25 items become
     * 27, with nulls at 9 and 19; index 29 is never reached because the size is 27. These indices
     * match the full-width span positions, and data2 stays free of nulls, so the inserts are
     * rebuilt on each call.
     */
    private void writeListView(NewImage newImage) {
        data = newImage.getData();
        data2.addAll(data);

        List<New> data5 = new ArrayList<>();
        data5.clear();
        data5.addAll(data2);
        for (int i = 0; i < data5.size(); i++) {
            if (i % 10 == 9) {
                data5.add(i, null);
            }
        }
        adapter.notifydata(data5);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
