/*
 * Checks the category tab (pager index 2) of both homes against the server's category list, a
 * category's image list, and the paged list an expanded entry opens. categoryTab selects the tab,
 * takes the ExpandableListView from the pager's fragment and waits for rows. text reads a
 * TextView, and ids maps images to their ids with nulls kept. tapCell taps a grid's first picture
 * and returns the ids in the "images" extra that NewDownLoadActivity was started with. Each test
 * compares what the screens show or hand on with a response fetched directly through api().
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.CYROMEX.Client.PhotoBI.Activities.NewDownLoadActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LightModeSubCatListActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.SubCategoryImageListActivity1;
import com.CYROMEX.Client.PhotoBI.Model.New.New;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.Datum;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category tab, a category's image list, an entry's paged list. */
public class CategoryTest extends AppTestSupport {

    @Test
    public void categoryTabOfBothHomesListsTheServersCategories() throws Exception {
        // Fetched once and reused for both homes. The comparison is by position, so group i must
        // show server entry i.
        List<Datum> server = categories();
        for (Activity home : new Activity[]{launch(MainActivity.class), launch(LigthModeHomeScreenActivity.class)}) {
            ExpandableListView list = categoryTab(home);
            assertEquals(server.size(), list.getExpandableListAdapter().getGroupCount());
            for (int i = 0; i < server.size(); i++) {
                // A null convertView makes the adapter inflate a fresh row, so groups that are not
                // laid out on screen are checked as well.
                View group = list.getExpandableListAdapter().getGroupView(i, false, null, list);
                assertEquals(server.get(i).getName(), text(group, R.id.allCategoryImage));
            }
        }
    }

    @Test
    public void tappingACategoryImageShowsThatCategorysWallpapers() throws Exception {
        // Needs at least three categories from the server. Index 2 here must match the group
        // clicked below.
        Datum space = categories().get(2);
        Activity home = launch(MainActivity.class);
        ExpandableListView list = categoryTab(home);
        // The click goes to the img view inside a freshly built group row, and that view's
        // listener is what starts the image list.
        list.getExpandableListAdapter().getGroupView(2, false, null, list).findViewById(R.id.img).performClick();
        Intent intent = started(home, SubCategoryImageListActivity1.class);
        // The captured intent is relaunched so the new screen receives its extras.
        Activity images = launch(SubCategoryImageListActivity1.class, intent);
        idle(500);
        assertEquals(space.getName(), text(images.getWindow().getDecorView(), R.id.imageName));
        // The viewer must page through exactly this category's wallpaper list, in the same order.
        assertEquals(ids(space.getWallpaperList()), tapCell(images, R.id.SubcategoryListRecycler));
    }

    @Test
    public void expandedCategoryEntryOpensThePagedListOfItsCategory() throws Exception {
        // Needs a fourth category with at least three wallpapers.
        Datum category = categories().get(3);
        New entry = category.getWallpaperList().get(2);
        Activity home = launch(LigthModeHomeScreenActivity.class);
        ExpandableListView list = categoryTab(home);
        // Passes the visible child 3 as flat position 3. This only lines up while the groups above
        // it are collapsed and the list is not scrolled.
        list.performItemClick(list.getChildAt(3), 3, 3);
        idle(100);
        assertTrue(list.isGroupExpanded(3));
        // Child 0 of the group is a single GridView that holds every entry, not one child per
        // entry.
        View child = list.getExpandableListAdapter().getChildView(3, 0, true, null, list);
        GridView entries = child.findViewById(R.id.gdridchild);
        assertEquals(category.getWallpaperList().size(), entries.getAdapter().getCount());
        View cell = entries.getAdapter().getView(2, null, entries);
        assertEquals(entry.getName(), text(cell, R.id.allCategoryImage));
        cell.findViewById(R.id.img).performClick();
        Activity paged = launch(LightModeSubCatListActivity.class, started(home, LightModeSubCatListActivity.class));
        RecyclerView grid = paged.findViewById(R.id.subCatRecycler);
        // Waits for the paged screen's own network load to finish.
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(entry.getName(), text(grid.getRootView(), R.id.subCatTitle));
        // The expected ids come from the same api call for this category's id, so the screen must
        // show that response unchanged and in order.
        assertEquals(ids(api().getSubCategotyList(String.valueOf(category.getId()), "", "0").execute().body()
                .getData()), tapCell(paged, R.id.subCatRecycler));
    }

    private static List<Datum> categories() throws Exception {
        return api().getCategory("").execute().body().getData();
    }

    /**
     * Relies on getItem(2) returning the fragment that is already shown. A fragment that was never
     * attached has no view, and getView would return null.
     */
    private static ExpandableListView categoryTab(Activity home) throws Exception {
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(2).select();
        idle(100);
        ViewPager pager = home.findViewById(R.id.container);
        ExpandableListView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView()
                .findViewById(R.id.expandableListView);
        // Returns once at least one row is laid out, which means the category load has filled the
        // adapter.
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Null entries stay null so that positions keep lining up with ad slots.
     */
    private static List<Integer> ids(List<? extends New> images) {
        List<Integer> ids = new ArrayList<>();
        for (New image : images) {
            ids.add(image == null ? null : image.getId());
        }
        return ids;
    }

    /** Taps the first cell: the ids the viewer opened on it pages through. */
    @SuppressWarnings("unchecked")
    private static List<Integer> tapCell(Activity screen, int gridId) {
        RecyclerView grid = screen.findViewById(gridId);
        // Position 0 must already be bound, because findViewHolderForAdapterPosition returns null
        // for unbound positions.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        Intent viewer = started(screen, NewDownLoadActivity.class);
        assertEquals(0, viewer.getIntExtra("position", -1));
        // The "images" extra is a Serializable list of New, which is why the cast is unchecked.
        return ids((List<New>) viewer.getSerializableExtra("images"));
    }
}
