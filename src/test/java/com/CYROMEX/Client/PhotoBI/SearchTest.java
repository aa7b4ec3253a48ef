/*
 * Checks the search screen against the server's own answers. The expected ids come from calling
 * the same search API with ad slots added where the grid puts them, and the actual ids come from
 * tapping a grid cell and reading the list the viewer is opened with. submit types a query and
 * waits for an exact cell count, and shown taps one cell. With offsets stepping by 15, one full
 * page gives 16 cells: 15 images plus one ad slot.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.CYROMEX.Client.PhotoBI.Activities.NewDownLoadActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.SearchCategoryctivity2;
import com.CYROMEX.Client.PhotoBI.Model.New.New;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Search, opened from both homes, paging the matches of one query. */
public class SearchTest extends AppTestSupport {

    @Test
    public void searchIconOfBothHomesOpensSearchWhereAQueryShowsItsFirstPage() throws Exception {
        Activity dark = launch(MainActivity.class);
        dark.findViewById(R.id.imgsearch).performClick();
        started(dark, SearchCategoryctivity2.class);
        Activity light = launch(LigthModeHomeScreenActivity.class);
        light.findViewById(R.id.imgsearch).performClick();
        // The light home's start intent is passed to launch, so the search screen starts as that
        // home asked. The dark home's intent is not reused.
        Activity search = launch(SearchCategoryctivity2.class, started(light, SearchCategoryctivity2.class));
        assertEquals(matches("4k", 1), submit(search, "4k", 16));
    }

    @Test
    public void scrollingLoadsTheSameQuerysNextPageAndANewQueryStartsOver() throws Exception {
        Activity search = launch(SearchCategoryctivity2.class);
        submit(search, "4k", 16);
        RecyclerView grid = search.findViewById(R.id.searchRecycler);
        idleUntil(() -> {
            // Each check scrolls to the last cell again and waits for at least 19 cells, so
            // position 18, beyond the first page's 16, exists to be tapped.
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return grid.getAdapter().getItemCount() >= 19;
        });
        // The viewer gets the whole accumulated list of both pages, not just the page the tapped
        // cell came from.
        assertEquals(matches("4k", 2), shown(search, 18));
        // A new query must replace the 4k results: the single cell's list equals one page of lake,
        // with nothing appended.
        assertEquals(matches("lake", 1), submit(search, "lake", 1));
    }

    private static List<Integer> submit(Activity search, String query, int cells) throws Exception {
        ((SearchView) search.findViewById(R.id.searchCategory)).setQuery(query, true);
        RecyclerView grid = search.findViewById(R.id.searchRecycler);
        // The count must match exactly, so any other count keeps idleUntil waiting.
        idleUntil(() -> grid.getAdapter().getItemCount() == cells);
        return shown(search, 0);
    }

    /** Taps the cell: the ids the viewer opened on it pages through (null: ad slot). */
    private static List<Integer> shown(Activity search, int position) {
        RecyclerView grid = search.findViewById(R.id.searchRecycler);
        grid.scrollToPosition(position);
        // Scrolling and idling first lets RecyclerView lay the cell out, since
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out.
        idle(100);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img).performClick();
        Intent viewer = started(search, NewDownLoadActivity.class);
        // The tapped adapter position is passed on unchanged, so ad slots count toward it.
        assertEquals(position, viewer.getIntExtra("position", -1));
        List<Integer> ids = new ArrayList<>();
        for (Object image : (List<?>) viewer.getSerializableExtra("images")) {
            ids.add(image == null ? null : ((New) image).getId());
        }
        return ids;
    }

    /** The server's first pages of matches, an ad slot (null) at every tenth place. */
    private static List<Integer> matches(String query, int pages) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int page = 0; page < pages; page++) {
            // next is an item offset, not a page number: page 1 asks from 15.
            String next = String.valueOf(page * 15);
            for (New image : api().getSearchWallpaper(query, "", next).execute().body().getData()) {
                // Worked example: after nine ids the size is 9, so a null goes in before the tenth
                // image, giving 16 entries for 15 images. Sizes 19 and 29 do the same, so two
                // pages of 15 give 33 entries.
                if (ids.size() % 10 == 9) {
                    ids.add(null);
                }
                ids.add(image.getId());
            }
        }
        return ids;
    }
}
