/*
 * Robolectric tests drive JokeActivity by clicking its views and reading the joke text view. JUnit
 * makes a new instance for each test, so every test gets its own freshly set-up activity. The
 * expected second page comes from the activity's own getJoke(2) rather than a fixed string. The
 * tests cover the first page, next and previous paging, the scroll reset, the empty text past the
 * last page, the share chooser, keeping the page across recreation, and the ad banner.
 */
package com.torvenix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import net.youmi.android.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokeActivityTest {
    private static final String PAGE1 = "      老师：“小明，你为什么迟到？”小明：“路上的牌子写着：前方学校，慢行。”"
            + "妈妈：“你怎么又考了零分？”儿子：“老师说不会的可以空着。”";

    private final ActivityController<JokeActivity> controller = Robolectric.buildActivity(JokeActivity.class).setup();
    private final String page2 = controller.get().getJoke(2);

    /**
     * Clicks each id in order, then returns whatever the joke view shows, so tap() with no ids
     * just reads the current page.
     */
    private String tap(int... ids) {
        for (int id : ids) controller.get().findViewById(id).performClick();
        return ((TextView) controller.get().findViewById(R.id.joke)).getText().toString();
    }

    @Test
    public void openShowsPageOne() {
        assertEquals(PAGE1, tap());
    }

    @Test
    public void nextShowsFollowingPageAtTopThenEmpty() {
        ScrollView scroll = controller.get().findViewById(R.id.scrollivew);
        ((TextView) scroll.getChildAt(0)).setText("\n".repeat(99));
        // Runs pending main-looper work so the new text is processed before scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, 50);
        assertEquals(page2, tap(R.id.next));
        assertEquals(0, scroll.getScrollY());
        // Two more taps reach page four, which must show empty text.
        assertEquals("", tap(R.id.next, R.id.next));
    }

    @Test
    public void previousGoesBackAndStopsAtPageOne() {
        assertEquals(PAGE1, tap(R.id.next, R.id.pre));
        // Previous on page one keeps page one and shows the toast; the next tap proving page two
        // still follows shows the index did not drop below one.
        assertEquals(PAGE1, tap(R.id.pre));
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(page2, tap(R.id.next));
    }

    @Test
    public void shareSendsShownJoke() {
        tap(R.id.share);
        // The share tap starts a chooser whose EXTRA_INTENT carries the plain-text send.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(PAGE1, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pageIsRemembered() {
        tap(R.id.next);
        // The first activity is destroyed before a new one is built, so page two must be kept
        // outside the instance.
        controller.pause().stop().destroy();
        JokeActivity again = Robolectric.buildActivity(JokeActivity.class).setup().get();
        assertEquals(page2, ((TextView) again.findViewById(R.id.joke)).getText().toString());
    }

    @Test
    public void adBannerIsAdded() {
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.adViewLayout)).getChildAt(0) instanceof AdView);
    }
}
