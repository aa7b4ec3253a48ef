/*
 * Searches wallpapers by a submitted query and shows the results in a three-column grid that loads
 * further pages as the user scrolls to the end. Submitting a query resets the paging fields and
 * the accumulated list. getWallpeper then sends a Retrofit request whose callback stores the next
 * cursor and total and hands the page to Searchwallpaper. Searchwallpaper appends the page to
 * searchWallPapers2 and gives the adapter a copy with null separators, which the span lookup shows
 * full width. While a request is in flight, isLoadData keeps the scroll listener from starting
 * another, and query and nextImage carry the search from page to page.
 */
package com.CYROMEX.Client.PhotoBI.LightModeActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Hide;
import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.LightAdapter.SearchAdapter2;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.SearchWallper.SearchWallPaper;
import com.CYROMEX.Client.PhotoBI.Model.SearchWallper.Wallparer;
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

public class SearchCategoryctivity2 extends AppCompatActivity {
    ImageView backCategory;
    SearchView searchCategory;
    RecyclerView searchRecycler;

    SearchAdapter2 adapter;
    Retrofit retrofit;

    ProgressBar searchProgress;

    GridLayoutManager gridLayoutManager;
    /**
     * The light status bar flag and View.setOnScrollChangeListener used below both need API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }


        // The light status bar flag draws dark status icons, so they stay visible on the white
        // status bar set next.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        setContentView(R.layout.activity_search_categoryctivity2);

        backCategory = findViewById(R.id.backCategory);
        searchRecycler = findViewById(R.id.searchRecycler);
        searchCategory = findViewById(R.id.searchCategory);
        emptySearch = findViewById(R.id.emptySearch);
        searchProgress = findViewById(R.id.searchProgress);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchCategory, InputMethodManager.SHOW_IMPLICIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        backCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });

          // The adapter starts on the empty searchWallPapers2 list; results reach it later through
          // notifydata in Searchwallpaper.
          adapter = new SearchAdapter2(this, searchWallPapers2,this);
          gridLayoutManager = new GridLayoutManager(this,3);
          // Positions 9, 19, 29 and so on span all three columns, which lines up with the nulls
          // Searchwallpaper inserts at those indexes; every other position takes one column.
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
            searchRecycler.setLayoutManager(gridLayoutManager);
          searchRecycler.setAdapter(adapter);
          ViewCompat.setNestedScrollingEnabled(searchRecycler, false);

        searchCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A new query restarts paging: the cursor goes back to "0", the total to 0, and
                // the accumulated results are cleared before the first page is requested.
                // Returning false leaves the SearchView's default submit handling in place.
                query = s;
                nextImage = "0";
                totalImage = 0;
                searchWallPapers2.clear();
                getWallpeper(s,nextImage);
                Hide.hideKeyboard(SearchCategoryctivity2.this);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        // The empty query is set without submitting, so onQueryTextSubmit does not run and no
        // request is sent when the screen opens.
        searchCategory.setQuery("",false);
        searchCategory.clearFocus();

        searchRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A page loads once the last item is on screen and no request is in flight. For
                // example, with 3 children visible from position 27 of 30 items, 3 + 27 >= 30
                // triggers a load.
                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                if (!isLoadData) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount){
                        // Paging stops once the server's next id equals its total, so nextImage
                        // "45" with totalImage 45 sends nothing more. nextImage must hold a
                        // decimal integer for parseInt.
                        if(Integer.parseInt(nextImage)!= totalImage){
                            getWallpeper(query,nextImage);
                        }

                        }
                    }


                }

        });

    }
    /**
     * Paging cursor sent as nextId; "0" asks for the first page, and each response replaces it.
     */
    String nextImage = "0";
    String query = "";
    /**
     * True from the start of getWallpeper until its callback runs, so scrolling cannot start
     * overlapping page requests.
     */
    private boolean isLoadData = false;

    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    /**
     * Total reported by the server with the last page; it is compared with nextImage to stop
     * paging.
     */
    int totalImage = 0;

    ArrayList<String> IdList = new ArrayList<>();

    TextView emptySearch;


    /**
     * Shows the spinner, marks a load in progress and enqueues a search for searchQuery starting
     * at nextId, with the user id from shared preferences. Each call builds a new OkHttp client
     * and Retrofit instance with a one-minute connect, 30-second read and 15-second write timeout.
     */
    private void getWallpeper(String searchQuery,String nextId){
        FadingCircle fadingCircle = new FadingCircle();
        searchProgress.setIndeterminateDrawable(fadingCircle);
        isLoadData = true;
        searchProgress.setVisibility(View.VISIBLE);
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
        SocialInterface apiInterface = retrofit.create(SocialInterface.class);
        Call<SearchWallPaper> call = apiInterface.getSearchWallpaper(searchQuery, sharedPreference.getuserId(this),nextId);
        call.enqueue(new Callback<SearchWallPaper>() {
            @Override
            public void onResponse(Call<SearchWallPaper> call, Response<SearchWallPaper> response) {
                // Success and error responses both hide the spinner and clear the loading flag; an
                // unsuccessful HTTP status changes nothing else.
                searchProgress.setVisibility(View.GONE);
                isLoadData = false;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        emptySearch.setVisibility(View.GONE);
                        // The cursor and total come from the first entry of the response's next
                        // list, so that list must hold at least one element.
                        nextImage = String.valueOf(response.body().getNext().get(0).getNextId());
                         totalImage =response.body().getNext().get(0).getTotal();

                        Searchwallpaper(response.body());
                    }
                    else {
                        Log.i("onEmptyResponse", "Returned empty response");
                        emptySearch.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWallPaper> call, Throwable t) {
                // A failed request ends the load and shows the empty message. The paging fields
                // keep their values, so a later scroll to the end retries the same cursor.
                isLoadData = false;
                searchProgress.setVisibility(View.GONE);
                emptySearch.setVisibility(View.VISIBLE);

            }
        });

    }
    /**
     * Holds only the most recent page.
     */
    List<Wallparer> searchWallPapers = new ArrayList<>();
    /**
     * Every page loaded for the current query, in order and without separators; it is cleared on
     * each new submit.
     */
    List<Wallparer> searchWallPapers2 = new ArrayList<>();

    /**
     * Appends the page to searchWallPapers2 and rebuilds the whole display list from it, so
     * separators are placed over all loaded items, not just the new page. Each insert shifts later
     * items right, and the loop then reaches the next tenth slot: 20 items become 22 with nulls at
     * 9 and 19, while 9 items get none.
     */
    private void Searchwallpaper(SearchWallPaper response) {

        searchWallPapers = response.getData();
        searchWallPapers2.addAll(searchWallPapers);
        List<Wallparer> result = new ArrayList<>();
        result.clear();
        result.addAll(searchWallPapers2);
        // a null entry takes every tenth slot, shown full width by the span lookup
        for(int i = 0; i < result.size(); i++) {
            if(i % 10 == 9){
                result.add(i,null);
            }
        }
        adapter.notifydata(result);

    }
    @Override
    public void onBackPressed() {

                        // Hides the keyboard before closing, then plays the same slide animation
                        // as the back arrow.
                        Hide.hideKeyboard(SearchCategoryctivity2.this);
                        finish();
                        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item, the home button included, closes the screen with the slide
        // animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }

}
