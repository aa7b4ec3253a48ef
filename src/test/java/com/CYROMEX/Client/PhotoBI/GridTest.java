/*
 * Checks the Trending and New grids of both homes against api().getNew pages of "trend" and "new".
 * It covers the first page with its ad slots, loading more pages by scrolling or by
 * pull-to-refresh, and the empty text when no server answers. page and grid find a tab's fragment
 * view and its RecyclerView, and loadedGrid waits for content. tap opens the viewer on a cell and
 * returns the ids it was given. server builds the expected id list, with a null at each ad place.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.CYROMEX.Client.PhotoBI.Activities.NewDownLoadActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.New.New;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The Trending (tab 0) and New (tab 1) grids of both homes. */
public class GridTest extends AppTestSupport {
    /**
     * Indexed by tab number: 0 is "trend", 1 is "new".
     */
    private static final String[] TYPES = {"trend", "new"};

    @Test
    public void darkHomeLoadsTrendingAndNewGridsInServerOrder() throws Exception {
        assertFirstPages(launch(MainActivity.class));
    }

    @Test
    public void lightHomeLoadsTrendingAndNewGridsInServerOrder() throws Exception {
        assertFirstPages(launch(LigthModeHomeScreenActivity.class));
    }

    @Test
    public void scrollingToTheEndLoadsEveryPageOnceUntilTheTotal() throws Exception {
        for (Activity home : homes()) {
            for (int tab = 0; tab < 2; tab++) {
                RecyclerView grid = loadedGrid(home, tab);
                idleUntil(() -> {
                    // Each poll scrolls to the last item again, so the grid's end-of-list load
                    // keeps firing until the count reaches 44.
                    grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
                    return grid.getAdapter().getItemCount() >= 44;
                });
                // 44 is more than the 33 entries of two pages, so the third page has arrived.
                // Equality with exactly three server pages (49 entries) shows that each page was
                // added once and no fourth page was.
                assertEquals(server(TYPES[tab], 3), tap(home, grid, 43));
            }
        }
    }

    @Test
    public void pullToRefreshLoadsTheNextPageOnce() throws Exception {
        for (Activity home : homes()) {
            for (int tab = 0; tab < 2; tab++) {
                RecyclerView grid = loadedGrid(home, tab);
                // Reads SwipeRefreshLayout's private mListener by reflection to fire onRefresh
                // directly, without a swipe gesture. This breaks if the library renames the field.
                java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                SwipeRefreshLayout swipe = page(home, tab).findViewById(R.id.swipereference);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
                // 33 entries make two pages: 30 images plus ad slots at 9, 19 and 29.
                idleUntil(() -> grid.getAdapter().getItemCount() >= 33);
                // The pause gives any extra, unwanted load time to land, so the equality below
                // would catch a double load.
                Thread.sleep(300);
                idle(100);
                assertEquals(server(TYPES[tab], 2), tap(home, grid, 4));
            }
        }
    }

    @Test
    public void failedAnswerShowsTheEmptyText() throws Exception {
        // Sends later requests to port 1 on the loopback address, so the homes launched below
        // cannot reach a server.
        Globle.BASE_URL = "http://127.0.0.1:1/api/";
        for (Activity home : homes()) {
            for (int tab = 0; tab < 2; tab++) {
                View empty = page(home, tab).findViewById(R.id.emptyTrends);
                idleUntil(() -> empty.getVisibility() == View.VISIBLE);
                assertEquals(0, grid(home, tab).getAdapter().getItemCount());
            }
        }
    }

    private static void assertFirstPages(Activity home) throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView grid = loadedGrid(home, tab);
            assertEquals(server(TYPES[tab], 1), tap(home, grid, 4));
            // Position 9 is the first ad slot. Its cell hides the picture and shows the ad
            // template.
            grid.scrollToPosition(9);
            idle(100);
            View ad = grid.findViewHolderForAdapterPosition(9).itemView;
            assertEquals(View.GONE, ad.findViewById(R.id.img).getVisibility());
            assertEquals(View.VISIBLE, ad.findViewById(R.id.my_template).getVisibility());
            GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
            // Ad positions span all 3 columns, while a normal cell such as position 8 takes one.
            assertEquals(3, spans.getSpanSize(9));
            assertEquals(3, spans.getSpanSize(19));
            assertEquals(1, spans.getSpanSize(8));
        }
    }

    private static Activity[] homes() {
        return new Activity[]{launch(MainActivity.class), launch(LigthModeHomeScreenActivity.class)};
    }

    private static View page(Activity home, int tab) {
        ViewPager pager = home.findViewById(R.id.container);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView grid(Activity home, int tab) {
        RecyclerView grid = page(home, tab).findViewById(R.id.new_recycler);
        // The two tabs use different RecyclerView ids, so new_recycler is tried first and
        // treding_recycler is the fallback.
        return grid != null ? grid : page(home, tab).findViewById(R.id.treding_recycler);
    }

    private static RecyclerView loadedGrid(Activity home, int tab) throws Exception {
        RecyclerView grid = grid(home, tab);
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** Taps the cell: the ids the viewer opened on it pages through (null: ad slot). */
    private static List<Integer> tap(Activity home, RecyclerView grid, int position) {
        // Scrolling and idling make sure the holder is bound, because otherwise the lookup returns
        // null.
        grid.scrollToPosition(position);
        idle(100);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img).performClick();
        Intent viewer = started(home, NewDownLoadActivity.class);
        // The viewer opens at the tapped adapter position, and ad slots count toward that
        // position.
        assertEquals(position, viewer.getIntExtra("position", -1));
        List<Integer> ids = new ArrayList<>();
        for (Object image : (List<?>) viewer.getSerializableExtra("images")) {
            ids.add(image == null ? null : ((New) image).getId());
        }
        return ids;
    }

    /** The server's first pages of the type, an ad slot (null) at every tenth place. */
    private static List<Integer> server(String type, int pages) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int page = 0; page < pages; page++) {
            // Requests are made with offsets 0, 15 and 30 for successive pages.
            for (New image : api().getNew(type, "", String.valueOf(page * 15)).execute().body().getData()) {
                // The check runs before each add, so a null goes wherever the next index would end
                // in 9, and no null is ever added at the end. One page gives 16 entries, two give
                // 33, three give 49.
                if (ids.size() % 10 == 9) {
                    ids.add(null);
                }
                ids.add(image.getId());
            }
        }
        return ids;
    }
}
