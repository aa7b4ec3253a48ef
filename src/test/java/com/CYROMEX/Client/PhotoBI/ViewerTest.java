/*
 * Opens the image viewer on the logged-in user's first page of new images, with an ad slot
 * inserted at index 9 and the pager on index 10. With the login flag off, favourite and download
 * only show a login toast. With it on, favourite toggles both the icon and the server's list, and
 * download is recorded on the server and queued with DownloadManager. On the ad page both buttons
 * hide. The order matters: the favourite checks assume nothing is favourited yet, and the download
 * count must be exactly one.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.CYROMEX.Client.PhotoBI.Activities.NewDownLoadActivity;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.Social;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ViewerTest extends AppTestSupport {
    private NewDownLoadActivity viewer;

    private View view(int id) {
        return viewer.findViewById(id);
    }

    private boolean favourite() {
        // The icon state is read from the resource its drawable was created from; favorite_on
        // means favourited.
        return shadowOf(((ImageView) view(R.id.favoriteImage)).getDrawable()).getCreatedFromResId() == R.drawable.favorite_on;
    }

    @Test
    public void favouriteAndDownloadNeedALoginThenReachTheServerAndDownloadManager() throws Exception {
        Social user = login();
        ArrayList<New> images = new ArrayList<>(api().getNew("new", "" + user.getId(), "0").execute().body().getData());
        // The null at index 9 pushes the page's tenth image to index 10, where the viewer opens.
        images.add(9, null);
        sharedPreference.setlogin(context(), false); // id and token stay: only the login flag guards
        viewer = launch(NewDownLoadActivity.class, new Intent(context(), NewDownLoadActivity.class)
                .putExtra("images", images).putExtra("position", 10));
        ViewPager pager = (ViewPager) view(R.id.downloadViewPager);
        assertEquals(10, pager.getCurrentItem());
        for (int button : new int[] {R.id.favoriteImage, R.id.downloadImage}) {
            ShadowToast.reset();
            view(button).performClick();
            assertEquals("Please Login & than try.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, view(R.id.downloadProgress).getVisibility()); // no call made
        }

        sharedPreference.setlogin(context(), true);
        int id = images.get(10).getId();
        view(R.id.favoriteImage).performClick();
        // Waits for both the icon and the server's list, which may update at different times.
        idleUntil(() -> favourite() && server.favourites(user.getId()).equals(singletonList(id)));
        view(R.id.favoriteImage).performClick();
        idleUntil(() -> !favourite() && server.favourites(user.getId()).isEmpty());

        ShadowDownloadManager downloads = shadowOf((DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE));
        view(R.id.downloadImage).performClick();
        // The server record is checked only after the request is queued, so the record must be in
        // place by then.
        idleUntil(() -> downloads.getRequestCount() > 0);
        assertEquals(singletonList(id), server.downloads(user.getId()));
        assertEquals(1, downloads.getRequestCount());
        // The queued URI must be the image's url string unchanged.
        assertEquals(images.get(10).getImage(), shadowOf(downloads.getRequest(0)).getUri().toString());

        pager.setCurrentItem(9); // an ad page: nothing to favourite or download
        // INVISIBLE rather than GONE, so the buttons keep their room in the layout.
        assertEquals(View.INVISIBLE, view(R.id.favoriteImage).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.downloadImage).getVisibility());
    }
}
