/*
 * Covers the drawer and tab controls of both homes: Terms and Privacy screens that show their text
 * and close with back, the website row opening an https VIEW intent, drawer rows moving the pager,
 * tab titles, and a double back press to leave. clickDrawer finds a drawer row by its text and
 * clicks it. checkScreen launches a captured intent, compares the screen's text with a string
 * resource and checks that the back view finishes the screen.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.CYROMEX.Client.PhotoBI.Activities.PrivacyPolicy;
import com.CYROMEX.Client.PhotoBI.Activities.TermsOfServiceActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestSupport {

    /**
     * Java does not allow generic array creation, so a raw Class array is assigned and the warning
     * is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] HOMES = new Class[] {MainActivity.class, LigthModeHomeScreenActivity.class};

    @Test
    public void drawerOpensTermsAndPrivacyScreensThatShowTheirTextAndClose() {
        for (Class<? extends Activity> type : HOMES) {
            Activity home = launch(type);
            clickDrawer(home, "Terms of Service");
            checkScreen(started(home, TermsOfServiceActivity.class), TermsOfServiceActivity.class,
                    R.id.termsText, R.string.screen_terms_text, R.id.backTerms);
            clickDrawer(home, "Privacy Policy");
            checkScreen(started(home, PrivacyPolicy.class), PrivacyPolicy.class,
                    R.id.privacyText, R.string.screen_privacy_text, R.id.backPrivacy);
        }
    }

    @Test
    public void websiteEntryOpensHttpsAddress() {
        for (Class<? extends Activity> type : HOMES) {
            Activity home = launch(type);
            home.findViewById(R.id.lnweb).performClick();
            // getNextStartedActivity consumes the intent it returns.
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            Uri address = view.getData();
            assertEquals("https", address.getScheme());
            // Only the scheme is pinned: any non-empty host passes.
            assertFalse(address.getHost().isEmpty());
        }
    }

    @Test
    public void drawerEntriesMovePagerAndTabsShowSelectedTitle() {
        checkPagerAndTabs(MainActivity.class, R.id.title);
        checkPagerAndTabs(LigthModeHomeScreenActivity.class, R.id.tabTitle);
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesHome() {
        for (Class<? extends Activity> type : HOMES) {
            Activity home = launch(type);
            // The first back press must not finish the home. After 2.1 s the window has passed, so
            // the second press again counts as a first press. The third press, 1.5 s later, falls
            // inside two seconds and finishes the home.
            home.onBackPressed();
            assertFalse(home.isFinishing());
            idle(2100);
            home.onBackPressed();
            assertFalse(home.isFinishing());
            idle(1500);
            home.onBackPressed();
            assertTrue(home.isFinishing());
        }
    }

    private static void checkPagerAndTabs(Class<? extends Activity> type, int titleId) {
        Activity home = launch(type);
        ViewPager pager = home.findViewById(R.id.container);
        clickDrawer(home, "Category");
        // "Category" moves the pager to index 2, and "Home" moves it back to 0.
        assertEquals(2, pager.getCurrentItem());
        clickDrawer(home, "Home");
        assertEquals(0, pager.getCurrentItem());

        TabLayout tabs = home.findViewById(R.id.tablayout);
        // The dark home's tab views use R.id.title and the light home's use R.id.tabTitle.
        assertEquals("Trending", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(titleId)).getText());
        tabs.getTabAt(1).select();
        idle(100);
        assertEquals("New", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(titleId)).getText());
        // After tab 1 is selected, tab 0's custom view no longer contains the title view, so only
        // the selected tab shows a title.
        assertNull(tabs.getTabAt(0).getCustomView().findViewById(titleId));
    }

    private static void checkScreen(Intent intent, Class<? extends Activity> type, int textId, int textRes, int backId) {
        Activity screen = launch(type, intent);
        String text = ((TextView) screen.findViewById(textId)).getText().toString();
        assertFalse(text.isEmpty());
        assertEquals(screen.getString(textRes), text);
        screen.findViewById(backId).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Matches rows by equality with the adapter item, so the items must be the entry strings.
     * Throws AssertionError when no row matches. The clicked view is a freshly built row.
     */
    private static void clickDrawer(Activity home, String entry) {
        ListView list = home.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // The short idle lets the click's effects settle before the caller checks them.
                idle(100);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + entry);
    }
}
