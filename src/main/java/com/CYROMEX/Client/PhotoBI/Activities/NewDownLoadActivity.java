/*
 * Shows the list of New entries passed in the intent as a swipeable pager, starting at the passed
 * position, with favourite and download buttons for the page on screen. The position field follows
 * the visible page, and current() reads images at that index, so every action works on whatever
 * page is showing. Each page change runs showWallpaper, which hides the buttons on null pages and,
 * for a logged-in user, asks the server whether the image is a favourite so it can set the heart
 * icon. Favourite and download each send the stored user id and a bearer token. A download reply
 * supplies an image URL that is handed to the system DownloadManager.
 */
package com.CYROMEX.Client.PhotoBI.Activities;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.CYROMEX.Client.PhotoBI.Adapter.NewDownloadViewPagerAdapter;
import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.Model.DownLoadImage.Download;
import com.CYROMEX.Client.PhotoBI.Model.Favorite.Favorite;
import com.CYROMEX.Client.PhotoBI.Model.GetImageDetail.ImageDetail;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.R;
import com.github.ybq.android.spinkit.style.FadingCircle;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The full-screen viewer every grid opens: pages the list from the tapped position; null entries
 * are ad pages. Favourite and download need a login.
 */
public class NewDownLoadActivity extends AppCompatActivity {

    ViewPager downloadViewPager;
    ImageView backDownload, favoriteImage, downloadImage;
    ProgressBar downloadProgress;
    NewDownloadViewPagerAdapter adapter;
    List<New> images;
    /**
     * Index into images. It starts from the intent's "position" and is updated in onPageSelected.
     */
    int position = 0;
    Retrofit retrofit;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_new_down_load);

        downloadViewPager = findViewById(R.id.downloadViewPager);
        backDownload = findViewById(R.id.backDownload);
        favoriteImage = findViewById(R.id.favoriteImage);
        downloadImage = findViewById(R.id.downloadImage);
        downloadProgress = findViewById(R.id.downloadProgress);
        downloadProgress.setIndeterminateDrawable(new FadingCircle());

        // The intent must carry a Serializable list under "images". The position falls back to 0
        // when its extra is absent.
        images = (List<New>) getIntent().getSerializableExtra("images");
        position = getIntent().getIntExtra("position", 0);

        backDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });

        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadWallpaper();
            }
        });

        adapter = new NewDownloadViewPagerAdapter(this, images);
        downloadViewPager.setAdapter(adapter);
        // Passing false jumps straight to the page without a scroll animation. Because the
        // listener is added only after this call, onPageSelected does not fire for the first page.
        downloadViewPager.setCurrentItem(position, false);
        downloadViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                showWallpaper();
            }
        });

        // Covers the first page, which the page-change listener never reports.
        showWallpaper();
    }

    /**
     * Returns null on an ad page. The position must lie within the list.
     */
    private New current() {
        return images.get(position);
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on each request, with the same 1 minute, 30
     * second and 15 second timeouts used elsewhere.
     */
    private SocialInterface api() {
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
        return retrofit.create(SocialInterface.class);
    }

    /**
     * Header value built from the stored token, for example "Bearer abc" for the token "abc".
     */
    private String authorization() {
        return "Bearer " + sharedPreference.getToken(this);
    }

    private void setFavoriteState(boolean favourite) {
        favoriteImage.setImageResource(favourite ? R.drawable.favorite_on : R.drawable.favorite_off);
    }

    private void showWallpaper() {
        New wallpaper = current();
        // an ad page has nothing to favourite or download
        int buttons = wallpaper == null ? View.INVISIBLE : View.VISIBLE;
        favoriteImage.setVisibility(buttons);
        downloadImage.setVisibility(buttons);
        // Resets the heart to off before the lookup so a new page never shows the previous page's
        // state. It stays off when the user is logged out or the lookup fails.
        setFavoriteState(false);
        if (wallpaper == null || !sharedPreference.getlogin(this)) {
            return;
        }

        Call<ImageDetail> call = api().getImageDetail(sharedPreference.getuserId(this),
                String.valueOf(wallpaper.getId()), authorization());
        call.enqueue(new Callback<ImageDetail>() {
            @Override
            public void onResponse(Call<ImageDetail> call, Response<ImageDetail> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Boolean.TRUE.equals treats a null flag as not a favourite.
                    setFavoriteState(Boolean.TRUE.equals(response.body().getIsFavourite()));
                }
            }

            // A failed lookup leaves the heart in the off state set before the call.
            @Override
            public void onFailure(Call<ImageDetail> call, Throwable t) {
            }
        });
    }

    private void toggleFavorite() {
        // The login check runs before the ad-page check, so a logged-out user always gets the
        // toast.
        if (!sharedPreference.getlogin(this)) {
            Toasty.error(this, "Please Login & than try.", Toast.LENGTH_SHORT).show();
            return;
        }
        New wallpaper = current();
        if (wallpaper == null) {
            return;
        }
        downloadProgress.setVisibility(View.VISIBLE);
        // The icon follows the isFavourite value the server returns, not a local flip of the
        // current state.
        Call<Favorite> call = api().getfavorite(sharedPreference.getuserId(this),
                String.valueOf(wallpaper.getId()), authorization());
        call.enqueue(new Callback<Favorite>() {
            @Override
            public void onResponse(Call<Favorite> call, Response<Favorite> response) {
                downloadProgress.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    setFavoriteState(Boolean.TRUE.equals(response.body().getIsFavourite()));
                    Toasty.success(NewDownLoadActivity.this, String.valueOf(response.body().getMessage()), Toast.LENGTH_SHORT).show();
                } else {
                    Toasty.error(NewDownLoadActivity.this, "Fail, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Favorite> call, Throwable t) {
                downloadProgress.setVisibility(View.GONE);
                Toasty.error(NewDownLoadActivity.this, "Fail, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void downloadWallpaper() {
        if (!sharedPreference.getlogin(this)) {
            Toasty.error(this, "Please Login & than try.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Final so the callback can use it. Because it is captured at tap time, swiping before the
        // reply arrives still saves the file under the tapped wallpaper's name.
        final New wallpaper = current();
        if (wallpaper == null) {
            return;
        }
        downloadProgress.setVisibility(View.VISIBLE);
        Call<Download> call = api().getDownloadImage(sharedPreference.getuserId(this),
                String.valueOf(wallpaper.getId()), authorization());
        call.enqueue(new Callback<Download>() {
            @Override
            public void onResponse(Call<Download> call, Response<Download> response) {
                downloadProgress.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    saveToPictures(response.body().getImage(), wallpaper.getName(), response.body().getMessage());
                } else {
                    Toasty.error(NewDownLoadActivity.this, "Download failed.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Download> call, Throwable t) {
                downloadProgress.setVisibility(View.GONE);
                Toasty.error(NewDownLoadActivity.this, "Download failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the URL to DownloadManager, which saves it to Pictures/PhotoBI/<name>.png and posts a
     * notification once it finishes. For example, the name "Sunset" gives
     * Pictures/PhotoBI/Sunset.png. The toast appears as soon as the request is queued, before the
     * file arrives.
     */
    private void saveToPictures(String url, String name, String message) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The .png extension is always added, whatever format the URL serves.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "PhotoBI/" + name + ".png");
        downloadManager.enqueue(request);
        Toasty.success(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
    }
}
