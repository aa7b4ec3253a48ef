/*
 * Loads the category tree for the stored user in a single request and shows it in an expandable
 * list under a banner ad, with pull-to-refresh to fetch it again. getMainCategory shows the
 * spinner, sends the request, and passes a successful non-null body to writeListView, which
 * replaces the list adapter with one built from the category data. The empty-category label is
 * made visible at the start of each response and hidden only when a body arrives, so failures and
 * empty bodies leave it showing. getMainCategory also installs the group-expand listener that
 * keeps one group open at a time.
 */
package com.CYROMEX.Client.PhotoBI.LightModeFragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.LightAdapter.ExpandableListAdapter2;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.AllCategory1;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.Datum;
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
public class category2LightFragment extends Fragment {

    ExpandableListView expandableListView;
    TextView emptyCategoty;
    ProgressBar catprogress;
    AdView adView;
    ExpandableListAdapter2 adapter;
    Retrofit retrofit;
    List<Datum> item = new ArrayList<>();
    private SwipeRefreshLayout swipereference;
    /**
     * Set when a request starts and cleared by either callback.
     */
    private boolean isLoadData = false;


    public category2LightFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category2_light, container, false);

        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        emptyCategoty = (TextView) view.findViewById(R.id.emptycat);
        swipereference = (SwipeRefreshLayout) view.findViewById(R.id.swipereference);
        adView = (AdView) view.findViewById(R.id.adView);
        catprogress = (ProgressBar) view.findViewById(R.id.catprogress);

//AD initializ
        MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        swipereference.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh sends one request now and a second one when the posted runnable
                // runs, with the spinner forced on in between; getMainCategory has no in-flight
                // check, so both requests go out and each successful response rebuilds the
                // adapter.
                getMainCategory();
                swipereference.post(new Runnable() {
                    @Override
                    public void run() {
                        swipereference.setRefreshing(true);
                        getMainCategory();
                    }
                });
            }
        });
        // Initial load, issued after the refresh listener is attached.
        getMainCategory();

        return view;
    }

    private void getMainCategory() {
        Sprite fadingCircle = new FadingCircle();
        catprogress.setIndeterminateDrawable(fadingCircle);

        // Raised for the duration of the request; both callbacks lower it.
        isLoadData = true;
        catprogress.setVisibility(View.VISIBLE);
        // A new client and Retrofit instance are built on every call, with a one-minute connect,
        // 30 s read and 15 s write timeout.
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
        // The category request is keyed only by the stored user id.
        Call<AllCategory1> result = service.getCategory(sharedPreference.getuserId(getActivity()));
        result.enqueue(new Callback<AllCategory1>() {
            // Marked API 21 because writeListView, which it calls, carries the same requirement.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(Call<AllCategory1> call, Response<AllCategory1> response) {
                catprogress.setVisibility(View.GONE);
                isLoadData = false;
                swipereference.setRefreshing(false);
                // Shown first so that an unsuccessful status or a null body both leave the empty
                // label visible; only a non-null body hides it.
                emptyCategoty.setVisibility(View.VISIBLE);
                if (!response.isSuccessful()) {
                    return;
                }else {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        emptyCategoty.setVisibility(View.GONE);
                        writeListView(response.body());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCategory1> call, Throwable t) {
                isLoadData = false;
                swipereference.setRefreshing(false);
                catprogress.setVisibility(View.GONE);
                emptyCategoty.setVisibility(View.VISIBLE);
            }
        });

        // Re-installed on every getMainCategory call; each install replaces the previous listener
        // and starts a new previousGroup at -1.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open: expanding group 2 and then group 5 collapses 2,
                // while expanding the same group again collapses nothing.
                if (groupPosition != previousGroup)
                    expandableListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;

            }
        });
    }

    /**
     * API 21 is required for View.setNestedScrollingEnabled.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void writeListView(AllCategory1 allCategory) {
        // A new adapter is built from the response data on every successful load, replacing the
        // previous one. Any exception during setup is printed rather than rethrown, so the
        // callback still finishes normally.
        try {
            adapter = new ExpandableListAdapter2(getActivity(), allCategory.getData(), expandableListView);
            expandableListView.setAdapter(adapter);
            expandableListView.setNestedScrollingEnabled(false);
            // Null hides the default expand/collapse indicator on each group row.
            expandableListView.setGroupIndicator(null);
            expandableListView.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
