/*
 * Checks the download and favourite lists against records created through api() for a logged-in
 * user, and checks that both homes refuse those drawer rows until someone logs in.
 * bindAllAndTapFirst creates and binds a holder for every adapter position directly, so cells that
 * are off screen are covered too. It then taps the first picture and reads the ids the viewer was
 * started with.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Activities.*;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.*;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.Social;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends AppTestSupport {

    /** Binds every cell of the grid, then taps the first picture: the ids the viewer gets (null: ad slot). */
    private static List<Integer> bindAllAndTapFirst(Activity screen, RecyclerView grid) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are built outside the RecyclerView's layout, and each one uses its
            // position's view type so that ad slots get their own layout.
            RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(grid, adapter.getItemViewType(i));
            adapter.onBindViewHolder(cell, i);
            if (i == 0) {
                // Position 0 must be a picture cell that has an img view.
                cell.itemView.findViewById(R.id.img).performClick();
            }
        }
        List<Integer> ids = new ArrayList<>();
        for (Object item : (List<?>) started(screen, NewDownLoadActivity.class).getSerializableExtra("images")) {
            ids.add(item == null ? null : ((New) item).getId());
        }
        return ids;
    }

    @Test
    public void downloadListsShowTheDownloadsWithOneAdSlotPerTenOverTwoPages() throws Exception {
        Social user = login();
        List<Integer> expected = new ArrayList<>();
        // Records ids 1 to 20 as downloads. Inserting each at the front gives 20 down to 1, i.e.
        // newest first.
        for (int id = 1; id <= 20; id++) {
            api().getDownloadImage("" + user.getId(), "" + id, bearer(user)).execute();
            expected.add(0, id);
        }
        // Adding nulls at 9 and then 19 gives 22 entries: 20 ids and two ad slots.
        expected.add(9, null);
        expected.add(19, null);
        for (Class<? extends Activity> type : Arrays.asList(DownloadImageListActivity.class, DownloadImageList2Activity.class)) {
            Activity screen = launch(type);
            RecyclerView grid = screen.findViewById(R.id.downloadListRecyler);
            // The first page is 16 entries (15 ids and one ad). Scrolling to 15 triggers the
            // second page, which brings the total to 22.
            idleUntil(() -> grid.getAdapter().getItemCount() >= 16);
            grid.scrollToPosition(15);
            idleUntil(() -> grid.getAdapter().getItemCount() == 22);
            assertEquals(expected, bindAllAndTapFirst(screen, grid));
        }
    }

    @Test
    public void favouritesScreenShowsTheFavouritesElseTheEmptyText() throws Exception {
        Social user = login();
        // Launched before any favourite exists, so the empty text must show.
        Activity empty = launch(FavoriteImage2.class);
        idleUntil(() -> empty.findViewById(R.id.emptyFavorite).getVisibility() == View.VISIBLE);

        for (int id : new int[] {3, 7}) {
            api().getfavorite("" + user.getId(), "" + id, bearer(user)).execute();
        }
        Activity screen = launch(FavoriteImage2.class);
        RecyclerView grid = screen.findViewById(R.id.favoriteRecycler);
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.emptyFavorite).getVisibility());
        // Favourites added as 3 then 7 are listed 7, 3, newest first.
        assertEquals(Arrays.asList(7, 3), bindAllAndTapFirst(screen, grid));
    }

    @Test
    public void homesOpenDownloadsAndFavouritesOnlyWithALogin() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, LigthModeHomeScreenActivity.class)) {
            // Cleared on every pass, because the second pass follows a login.
            sharedPreference.setlogin(context(), false);
            Activity home = launch(type);
            ListView list = home.findViewById(R.id.list); // 1: "Download", 2: "Favourites"
            for (int i = 1; i <= 2; i++) {
                ShadowToast.reset();
                // getChildAt takes on-screen rows, so rows 1 and 2 must be laid out.
                list.performItemClick(list.getChildAt(i), i, i);
                assertEquals("Please Login & than try.", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(home).getNextStartedActivity());
            }
            login();
            list.performItemClick(list.getChildAt(1), 1, 1);
            // The dark home opens DownloadImageListActivity and the light home opens
            // DownloadImageList2Activity. Both open FavoriteImage2.
            started(home, type == MainActivity.class ? DownloadImageListActivity.class : DownloadImageList2Activity.class);
            list.performItemClick(list.getChildAt(2), 2, 2);
            started(home, FavoriteImage2.class);
        }
    }
}
