/*
 * Hosts the four-page alert setup flow in one ViewPager whose adapter builds each page's fragment
 * from its position. The pager field is public so code outside the activity can move it, and the
 * test reads and sets its current item directly.
 */
package app.fun.batteryutility.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fun.batteryutility.R;
import app.fun.batteryutility.fragement.ActivatenotificationTypeFragment;
import app.fun.batteryutility.fragement.AlarmSetupFragment;
import app.fun.batteryutility.fragement.NotificationSetupFragment;
import app.fun.batteryutility.fragement.ValidateVoiceSetupFragment;

/**
 * Alert type setup. Page 0 is the chooser, which moves the pager to the voice (1), alarm (2) or
 * notification (3) page; each of those ends on the main screen.
 */
public class ActivateNotificationTypeActivity extends BaseActivity {

    public ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_notification_type);
        mPager = (ViewPager) findViewById(R.id.anta_pager);
        // FragmentPagerAdapter calls getItem only when no fragment for that position is in the
        // fragment manager yet, so each position gets one new fragment that is then reused.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return new ValidateVoiceSetupFragment();
                    case 2:
                        return new AlarmSetupFragment();
                    case 3:
                        return new NotificationSetupFragment();
                    // Position 0, and any position outside 1 to 3, falls back to the chooser.
                    default:
                        return new ActivatenotificationTypeFragment();
                }
            }

            @Override
            public int getCount() {
                // Must stay in step with the switch above, which covers positions 0 to 3.
                return 4;
            }
        });
    }
}
