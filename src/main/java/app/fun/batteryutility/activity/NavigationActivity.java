/*
 * Builds the main screen by placing a drawer fragment beside a content frame, then sends each
 * drawer pick, matched by its title string, either to a fragment swap in the content frame or to
 * an outside share or email chooser. A receiver registered only between onResume and onPause
 * listens for the app's SEND_CODE action and tells the home fragment to reload, so broadcasts sent
 * while the activity is paused are missed. The home screen is added only on a fresh start; after
 * recreation the fragment manager restores whichever screen was showing.
 */
package app.fun.batteryutility.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.fun.batteryutility.R;
import app.fun.batteryutility.fragement.AppUsageFragment;
import app.fun.batteryutility.fragement.BatteryInfoFragment;
import app.fun.batteryutility.fragement.BatteryStatsFragment;
import app.fun.batteryutility.fragement.ChartFragment;
import app.fun.batteryutility.fragement.Drawerfragment;
import app.fun.batteryutility.fragement.HelpFaqFragment;
import app.fun.batteryutility.fragement.SettingsFragment;
import app.fun.batteryutility.util.CommonUtil;

import com.crashlytics.android.Crashlytics;

/**
 * The main screen: a drawer of screens, opened from the action bar's home button, beside the
 * current screen. The home screen refreshes on each saved battery status while this is shown.
 */
public class NavigationActivity extends BaseActivity {

    /**
     * Prefixes the messages reported to Crashlytics.
     */
    private String TAG = NavigationActivity.class.getName();
    private Drawerfragment drawerfragment;

    private final BroadcastReceiver batteryStatusSavedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the home screen has a refresh hook; any other screen in the frame ignores the
            // broadcast.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment instanceof BatteryInfoFragment) {
                ((BatteryInfoFragment) fragment).updateBatteryInfo();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerfragment = new Drawerfragment();
        // commitNow attaches the drawer fragment at once, so it is in place before bindDrawer and
        // setNavigator are called on the next lines.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_drawer, drawerfragment).commitNow();
        drawerfragment.bindDrawer(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        // The drawer reports each pick back through this method reference.
        drawerfragment.setNavigator(this::onDrawerItemSelected);

        if (savedInstanceState == null) {
            showScreen(new BatteryInfoFragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so only a resumed activity refreshes.
        registerReceiver(batteryStatusSavedReceiver, new IntentFilter("app.fun.batteryutility.SEND_CODE"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(batteryStatusSavedReceiver);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawerfragment.openDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer hands over the title of the chosen item; a screen shows it in the action bar.
     */
    private void onDrawerItemSelected(String title) {
        try {
            // Picks are matched on the localized title strings, so a drawer row whose text matches
            // none of these resources does nothing.
            if (getString(R.string.str_home).equals(title)) {
                showScreen(new BatteryInfoFragment(), title);
            } else if (getString(R.string.str_settings).equals(title)) {
                showScreen(new SettingsFragment(), title);
            } else if (getString(R.string.str_battery_status).equals(title)) {
                showScreen(new BatteryStatsFragment(), title);
            } else if (getString(R.string.str_charts).equals(title)) {
                showScreen(new ChartFragment(), title);
            } else if (getString(R.string.str_app_usage).equals(title)) {
                showScreen(new AppUsageFragment(), title);
            } else if (getString(R.string.str_help_amp_faq).equals(title)) {
                showScreen(new HelpFaqFragment(), title);
            } else if (getString(R.string.str_share).equals(title)) {
                // Share and feedback leave the current screen and title unchanged; they only start
                // a chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=app.fun.batteryutility");
                startActivity(Intent.createChooser(shareIntent, title));
            } else if (getString(R.string.str_send_feedback).equals(title)) {
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                feedbackIntent.putExtra(Intent.EXTRA_TEXT, CommonUtil.getDeviceName());
                startActivity(Intent.createChooser(feedbackIntent, title));
            }
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the chooser, the failure is logged and the current screen
            // stays.
            Crashlytics.logException(new Exception(TAG + "onDrawerItemSelected() no activity for " + title, e));
        }
    }

    private void showScreen(Fragment fragment, String title) {
        // The title is set at once, while the fragment swap below runs later because commit is
        // asynchronous.
        setTitle(title);
        showScreen(fragment);
    }

    private void showScreen(Fragment fragment) {
        // replace removes whatever is in the frame, and no back stack entry is added, so Back
        // leaves the activity instead of returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
