/*
 * Launches NavigationActivity under Robolectric and drives it as a user would: choose opens the
 * drawer through the home menu item, finds the row by its title in the drawer's
 * ExpandableListView, clicks it, and waits for the drawer to finish sliding. launch and choose are
 * public static so other tests can reuse them. The tests check which fragment ends up in the
 * content frame, the action bar title, the intents wrapped in choosers, and that a new sticky
 * battery level together with the SEND_CODE broadcast updates the home screen's level text.
 */
package app.fun.batteryutility.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fun.batteryutility.R;
import app.fun.batteryutility.fragement.AppUsageFragment;
import app.fun.batteryutility.fragement.BatteryConsumedAppsFragment;
import app.fun.batteryutility.fragement.BatteryInfoFragment;
import app.fun.batteryutility.fragement.BatteryStatsFragment;
import app.fun.batteryutility.fragement.ChartFragment;
import app.fun.batteryutility.fragement.HelpFaqFragment;
import app.fun.batteryutility.fragement.SettingsFragment;
import app.fun.dto.DrawerDataDTO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The main screen: the drawer's rows opening each screen, share and send-feedback, and the home
 * screen refreshing on the app's SEND_CODE broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Runs the paused main looper for one second so posted work and pending fragment transactions
     * finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the drawer's slide finish: Robolectric draws no frames, so its scroll is computed here. */
    private static void settle(DrawerLayout drawer) {
        idle();
        drawer.computeScroll();
        idle();
    }

    private static void sendBattery(int level) {
        // Sticky, so the home screen reads this level the next time it asks for the battery state;
        // with a scale of 100, level 42 shows as 42%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
    }

    public static NavigationActivity launch() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens the drawer from the action bar's home button and taps the row with the given title. */
    public static void choose(NavigationActivity activity, int titleId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Calls the menu handler directly with a fake home item instead of tapping the action bar.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ExpandableListView list = activity.findViewById(R.id.df_lvExp);
        String title = activity.getString(titleId);
        int row = 0;
        // Walks the rows from the top until the title matches, so the title must be in the list.
        while (!title.equals(((DrawerDataDTO) list.getItemAtPosition(row)).title)) {
            row++;
        }
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible one.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        settle(drawer);
        // The drawer is expected to close by itself after a pick.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    private static Fragment shown(NavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void drawerOpensEachScreen() {
        NavigationActivity activity = launch();
        assertTrue(shown(activity) instanceof BatteryInfoFragment);
        // Home comes last, so the test covers returning to home from another screen and not only
        // the first display.
        int[] titles = {R.string.str_settings, R.string.str_battery_status, R.string.str_charts, R.string.str_help_amp_faq, R.string.str_home};
        Class<?>[] screens = {SettingsFragment.class, BatteryStatsFragment.class, ChartFragment.class, HelpFaqFragment.class, BatteryInfoFragment.class};
        for (int i = 0; i < titles.length; i++) {
            choose(activity, titles[i]);
            // The row's title is the failure message, naming the row that went wrong.
            assertEquals(activity.getString(titles[i]), screens[i], shown(activity).getClass());
            assertEquals(activity.getString(titles[i]), activity.getSupportActionBar().getTitle().toString());
            assertTrue(shown(activity).getView().isShown());
        }
    }

    /** A screen of tabbed pages, shown a second time in the content frame, shows its pages again. */
    @Test
    public void tabbedScreensShowTheirPagesWhenShownAgain() throws Exception {
        NavigationActivity activity = launch();
        Class<?>[] screens = {AppUsageFragment.class, BatteryConsumedAppsFragment.class};
        int[] pagers = {R.id.auf_viewpager, R.id.bcaf_viewpager};
        for (int i = 0; i < screens.length; i++) {
            // Shows the tabbed screen, replaces it with home, then shows a new instance of it
            // again; commitNow makes each replace finish before the next one.
            Fragment[] shown = {(Fragment) screens[i].newInstance(), new BatteryInfoFragment(), (Fragment) screens[i].newInstance()};
            for (Fragment screen : shown) {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, screen).commitNow();
                idle();
            }
            // Two children means both tab pages were attached when the screen was shown the second
            // time.
            assertEquals(screens[i].getSimpleName(), 2, ((ViewPager) activity.findViewById(pagers[i])).getChildCount());
        }
    }

    @Test
    public void shareAndSendFeedbackStartTheirIntents() {
        NavigationActivity activity = launch();
        choose(activity, R.string.str_share);
        // Each pick must start a chooser; chosen consumes that start, so the next pick's chooser
        // is the one read next.
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=app.fun.batteryutility"));

        choose(activity, R.string.str_send_feedback);
        Intent feedback = chosen(activity);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        // Share and feedback leave the home screen in place.
        assertTrue(shown(activity) instanceof BatteryInfoFragment);
    }

    /** The intent wrapped by the chooser the activity started last. */
    private static Intent chosen(NavigationActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // createChooser puts the real intent under EXTRA_INTENT inside an ACTION_CHOOSER intent.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent wrapped = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(wrapped);
        return wrapped;
    }

    @Test
    public void sendCodeBroadcastRefreshesHome() {
        // Sent before the launch, so the home screen's first read shows 42%.
        sendBattery(42);
        NavigationActivity activity = launch();
        TextView level = activity.findViewById(R.id.ma_txt_battery_status);
        assertEquals("42%", level.getText().toString());

        sendBattery(77);
        // The new level of 77 appears only after SEND_CODE makes the home fragment reload; the
        // broadcast reaches the receiver because the activity is resumed.
        activity.sendBroadcast(new Intent("app.fun.batteryutility.SEND_CODE"));
        idle();
        assertEquals("77%", level.getText().toString());
    }
}
