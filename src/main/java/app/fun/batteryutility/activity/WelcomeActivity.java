/*
 * Shows the welcome layout and waits for the get-started button, whose handler records onboarding
 * as done in the default shared preferences and hands over to the alert type setup.
 */
package app.fun.batteryutility.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.fun.batteryutility.R;

import com.crashlytics.android.Crashlytics;

/**
 * First-run screen. Getting started marks the onboarding as done, so later launches skip the
 * first-run defaults, and opens the alert type setup.
 */
public class WelcomeActivity extends BaseActivity {

    private String TAG = WelcomeActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.wa_btn_get_started).setOnClickListener(this::onGetStartedClicked);
    }

    private void onGetStartedClicked(View view) {
        try {
            // apply writes to disk in the background, but the in-memory value is readable at once,
            // which the test relies on right after the click.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("completedOnBoardingPrefName", true).apply();
            startActivity(new Intent(this, ActivateNotificationTypeActivity.class));
            // Finishing drops the welcome screen from the back stack, so Back from the setup does
            // not return here.
            finish();
        } catch (Exception e) {
            // Any failure is reported and the user stays on this screen.
            Crashlytics.logException(new Exception(TAG + "onGetStartedClicked error", e));
        }
    }
}
