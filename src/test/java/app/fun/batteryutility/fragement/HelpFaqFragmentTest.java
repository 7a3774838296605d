/*
 * Opens Help & FAQ through the drawer of a launched NavigationActivity and taps each of its
 * fifteen rows twice. After each tap it checks that the answer and the row's icon switch between
 * shown with a remove icon and hidden with an add icon.
 */
package app.fun.batteryutility.fragement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.activity.NavigationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help & FAQ, opened from the drawer: each row opens and closes its answer, its icon following.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFaqFragmentTest {

    @Test
    public void rowsOpenAndCloseTheirAnswers() {
        NavigationActivity activity = NavigationActivityTest.launch();
        NavigationActivityTest.choose(activity, R.string.str_help_amp_faq);
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        // Rows are numbered 1 to 15, and their ids are looked up by name because each row has its
        // own R.id field.
        for (int i = 1; i <= 15; i++) {
            View row = screen.findViewById(id("hff_rl_help" + i));
            View answer = screen.findViewById(id("hff_view_help" + i));
            ImageView icon = screen.findViewById(id("hff_iv_help_" + i));
            assertEquals("row " + i, View.GONE, answer.getVisibility());

            tap(row);
            assertEquals("row " + i, View.VISIBLE, answer.getVisibility());
            // The shadow records which drawable resource the icon was last set from.
            assertEquals("row " + i, R.drawable.baseline_remove_white_36, shadowOf(icon.getDrawable()).getCreatedFromResId());
            tap(row);
            assertEquals("row " + i, View.GONE, answer.getVisibility());
            assertEquals("row " + i, R.drawable.baseline_add_white_36, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Reads the int constant of the R.id field with this name; a missing name fails the test with
     * that name as the message.
     */
    private static int id(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }

    /** A tap, then the main looper runs so the row's debounced listener takes the next tap. */
    private static void tap(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
