/*
 * Drives the real start flow under Robolectric, with native graphics so views are laid out and can
 * be drawn. start sends a sticky battery intent, then launches twice; the second launch finds the
 * preferences the first one saved, so it takes a shorter path. follow loops over activities: it
 * lets the main looper run, records the screen, clicks whichever continue control is visible, and
 * builds the activity the current one started, stopping when none was started or the step budget
 * runs out. The screen counter runs across both launches, so file names stay unique and ordered.
 */
package app.fun.batteryutility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fun.batteryutility.activity.SplashActivity;
import app.fun.batteryutility.fragement.BatteryInfoFragmentTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app from its launcher intent as a phone does and follows each activity
 * it starts, printing each screen's texts and saving a screenshot under target/screens/. Robolectric
 * holds no battery, so it first sends the sticky battery intent a phone holds. Run it with
 * `mvn test -Dtest=AppLauncher`; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Numbers screenshots across the whole run, for example 1-SplashActivity then
     * 2-WelcomeActivity.
     */
    private int screen = 0;

    @Test
    public void start() throws Exception {
        Intent battery = BatteryInfoFragmentTest.battery(64, BatteryManager.BATTERY_STATUS_DISCHARGING, 0,
                BatteryManager.BATTERY_HEALTH_GOOD, 295, 3980);
        // Sticky, so any receiver registered later for battery changes gets this intent at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        System.out.println("== Battery sent: " + battery.getExtras());
        System.out.println("== First launch");
        // Three steps on the first launch cover splash, welcome and the setup chooser; the second
        // launch goes from splash to home, so two are enough.
        follow(launch(), 3);
        System.out.println("== Second launch");
        follow(launch(), 2);
    }

    private Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start, postCreate, resume and visible, so the activity is fully on
        // screen.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Shows the activity, taps its first step forward, and goes on to each activity it starts. */
    private Activity follow(Activity activity, int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            // Advances the paused main looper by three seconds so work posted with a delay runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            show(activity);
            // The privacy accept text is checked before the welcome button, and only a view that
            // is shown counts.
            View forward = firstOf(activity, R.id.tv_accept_continue, R.id.wa_btn_get_started);
            if (forward != null) {
                forward.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return activity;
            }
            // The next activity is built from the started intent itself, so it receives the same
            // extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Out of steps: the last activity is still recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(activity);
        return activity;
    }

    private View firstOf(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = (++screen) + "-" + activity.getClass().getSimpleName();
        System.out.println("-- Screen " + name);
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // createBitmap rejects a width or height of zero, so an unmeasured view gets a 1-by-1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
