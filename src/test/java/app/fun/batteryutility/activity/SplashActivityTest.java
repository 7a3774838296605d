/*
 * Runs SplashActivity from a launcher intent and follows the activities it starts with follow,
 * which consumes the next started intent and checks its class before building it. The first-launch
 * test clicks through the privacy panel and the welcome button and checks the preferences written
 * on the way. The later-launch test presets the flags a first launch leaves and expects the splash
 * to go straight to home, passing its extras on. The other tests force a consent form error
 * through a test hook and open the terms and privacy texts from the panel's link spans.
 */
package app.fun.batteryutility.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.fun.batteryutility.R;
import app.fun.batteryutility.fragement.BatteryInfoFragment;
import app.fun.batteryutility.util.PreferenceHelper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The start: the first launch through the privacy panel and onboarding to the alert setup chooser,
 * a later launch to the home screen, and the panel's terms and privacy links.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Reads and writes the same preferences the app uses, on the Robolectric application.
     */
    private final PreferenceHelper prefs = new PreferenceHelper();

    private static void idle() {
        // Three seconds of looper time, so work the splash posts with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static SplashActivity launchSplash(Intent intent) {
        // Gives the intent the launcher action and category, as a home screen tap would.
        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Opens the activity the given one started, checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second follow from the same activity
        // reads the next start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void firstLaunchAcceptsPolicyWritesDefaultsAndReachesChooser() {
        SplashActivity splash = launchSplash(new Intent());
        // On a first launch the privacy panel is visible.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_privacy_container).getVisibility());

        splash.findViewById(R.id.tv_accept_continue).performClick();
        idle();
        // Accepting records the panel as shown and writes the first-run defaults, such as a
        // fromTime of 10:00 PM and an alert frequency of 30.
        assertTrue(prefs.isAlertDisplayed(splash));
        assertTrue(prefs.getBatteryUtilityBooleanValue(splash, "isChargeBatteryAlertEnable"));
        assertEquals(false, prefs.getBatteryUtilityBooleanValue(splash, "isDNDEnable"));
        assertEquals("10:00 PM", prefs.getBatteryUtilityString(splash, "fromTime"));
        assertEquals(30, prefs.getBatteryUtilityInt(splash, "PREF_ALERT_FREQUENCY"));
        assertTrue(prefs.getVoiceNotificationSetting(splash));
        assertTrue(prefs.hasBatteryUtilityKey(splash, "batteryPurchaseDate"));
        // The splash finishes itself once it has started the next activity.
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        welcome.findViewById(R.id.wa_btn_get_started).performClick();
        // The onboarding flag lives in the default preferences file, not behind the helper.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(welcome).getBoolean("completedOnBoardingPrefName", false));
        ActivateNotificationTypeActivity chooser = follow(welcome, ActivateNotificationTypeActivity.class);
        // The chooser opens on page 0 with the voice row visible.
        assertEquals(0, chooser.mPager.getCurrentItem());
        assertTrue(chooser.findViewById(R.id.antf_ll_voice).isShown());
    }

    @Test
    public void laterLaunchReachesHomeWithBatteryLevel() {
        // These two flags are what a finished first launch leaves behind; commit writes them
        // synchronously so the splash can read them.
        prefs.setAlertDisplayed(RuntimeEnvironment.getApplication(), true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("completedOnBoardingPrefName", true).commit();
        // Sticky, so the home screen finds a level of 42 once it is built.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));

        // The from extra checks that the splash hands its own extras on to the home screen.
        SplashActivity splash = launchSplash(new Intent().putExtra("from", "notification"));
        assertEquals(View.GONE, splash.findViewById(R.id.ll_privacy_container).getVisibility());
        idle();
        // Missing keys are filled, the first-run defaults are not written.
        assertEquals(30, prefs.getBatteryUtilityInt(splash, "PREF_ALERT_FREQUENCY"));
        assertTrue(prefs.hasBatteryUtilityKey(splash, "batteryPurchaseDate"));
        // fromTime is one of the first-run defaults, so its absence shows they were skipped.
        assertTrue(!prefs.hasBatteryUtilityKey(splash, "fromTime"));

        NavigationActivity home = follow(splash, NavigationActivity.class);
        assertEquals("notification", home.getIntent().getStringExtra("from"));
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BatteryInfoFragment);
        assertEquals("42%", ((TextView) home.findViewById(R.id.ma_txt_battery_status)).getText().toString());
        assertEquals(home.getString(R.string.str_home), home.getTitle().toString());
    }

    /** A consent form that fails to load lets the start go on, once. */
    @Test
    public void consentFormErrorStillLeavesTheSplash() {
        // Sets the answer the consent check gives, so the splash takes its consent form path.
        ConsentInformation.setUpdateAnswerForTest(ConsentStatus.UNKNOWN, true);
        try {
            prefs.setAlertDisplayed(RuntimeEnvironment.getApplication(), true);
            SplashActivity splash = launchSplash(new Intent());
            idle();
            assertTrue(splash.isFinishing());
            assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The second read returns null only if the splash started a single activity despite
            // the error.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // Reset in finally so the forced answer never carries over into other tests in the
            // same process.
            ConsentInformation.setUpdateAnswerForTest(null, false);
        }
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirTextsAndUpCloses() {
        SplashActivity splash = launchSplash(new Intent());
        TextView privacy = splash.findViewById(R.id.tv_privacy);

        // The link's span is called directly, which avoids working out character offsets for a
        // touch.
        linkOn(privacy, R.string.splash_terms_of_service).onClick(privacy);
        checkTextScreen(follow(splash, TermsAndConditionsActivity.class), R.id.taca_wv_tnc, R.id.taca_progressbar, R.string.terms_condition_text);
        linkOn(privacy, R.string.splash_privace_policy).onClick(privacy);
        checkTextScreen(follow(splash, PrivacyPolicyActivity.class), R.id.pva_wv_privacy_policy, R.id.pva_progressbar, R.string.privacy_policy_text);
    }

    /** The one link over the given words of the panel's sentence. */
    private static ClickableSpan linkOn(TextView text, int wordsId) {
        String words = text.getContext().getString(wordsId);
        // indexOf finds where the words sit in the panel's text, so only spans over them are
        // returned.
        int start = text.getText().toString().indexOf(words);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(start, start + words.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        return links[0];
    }

    /** The screen loads its text, drops its progress bar when the page is shown, and up closes it. */
    private static void checkTextScreen(Activity screen, int webViewId, int progressId, int textId) {
        WebView webView = screen.findViewById(webViewId);
        // The page text comes from the string resource through loadDataWithBaseURL.
        assertEquals(screen.getString(textId), shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, screen.findViewById(progressId).getVisibility());
        // onPageFinished is called by hand because Robolectric's WebView loads no pages.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "");
        assertEquals(View.GONE, screen.findViewById(progressId).getVisibility());
        // The up button is expected to finish the text screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }
}
