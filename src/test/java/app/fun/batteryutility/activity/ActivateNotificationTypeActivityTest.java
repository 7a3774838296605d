/*
 * Builds the setup activity, then for each chooser row resets the pager to page 0, clicks the row,
 * and checks that the pager moved to the row's index plus one and that the fragment at that
 * position is the matching class and visible.
 */
package app.fun.batteryutility.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.fun.batteryutility.R;
import app.fun.batteryutility.fragement.AlarmSetupFragment;
import app.fun.batteryutility.fragement.NotificationSetupFragment;
import app.fun.batteryutility.fragement.ValidateVoiceSetupFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The alert type chooser: each of its three rows opens its setup page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateNotificationTypeActivityTest {

    @Test
    public void chooserRowsOpenTheirSetupPages() {
        ActivateNotificationTypeActivity activity = Robolectric.buildActivity(ActivateNotificationTypeActivity.class).setup().get();
        int[] rows = {R.id.antf_ll_voice, R.id.antf_ll_alarm, R.id.antf_ll_notification};
        Class<?>[] pages = {ValidateVoiceSetupFragment.class, AlarmSetupFragment.class, NotificationSetupFragment.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row starts from the chooser; false skips the scroll animation.
            activity.mPager.setCurrentItem(0, false);
            // Lets the pager settle so the chooser's views are shown before the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // Rows and pages are listed in pager order, so row i leads to position i + 1.
            assertEquals(i + 1, activity.mPager.getCurrentItem());
            // FragmentPagerAdapter tags each page's fragment with the pager id and the position.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.anta_pager + ":" + (i + 1));
            assertEquals(pages[i], page.getClass());
            // getView is non-null only after the fragment has built its view, so this also checks
            // that the page was created.
            assertTrue(page.getView().isShown());
        }
    }
}
