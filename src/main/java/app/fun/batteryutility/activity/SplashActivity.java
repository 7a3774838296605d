/*
 * Runs the first screen. On a launch where the notice has not yet been accepted, it shows a terms
 * and privacy sentence with two tappable links; accepting records that and may start a consent
 * request to the Google consent SDK. For requests from the EEA or an unknown location, the reply
 * may open the consent form, and a consent ad type of 1 or 2 is stored through utilityHelper.
 * Consent replies, form closes and SDK or form errors all lead to proceedToNextScreen. After two
 * seconds it either writes first-run defaults and opens the welcome screen, or backfills missing
 * settings and opens the main screen.
 */
package app.fun.batteryutility.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.util.DateFormatUtil;
import app.fun.dto.AudioSettingDTO;

import com.crashlytics.android.Crashlytics;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SplashActivity extends BaseActivity {

    private String TAG = SplashActivity.class.getName();

    private LinearLayout privacyContainer;
    private TextView privacyText;
    private TextView acceptContinueText;

    /**
     * Kept in a field so the load callback can show the same form that load() was called on.
     */
    private ConsentForm consentForm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // A translucent status bar would keep the color set below from showing, so that
                // flag is cleared first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.setStatusBarColor(getColor(R.color.primary));
                } else {
                    window.setStatusBarColor(getResources().getColor(R.color.primary));
                }
            }

            setContentView(R.layout.activity_splash);

            // When the notice was accepted on an earlier launch, it is skipped and consent is
            // requested at once.
            if (utilityHelper.isAlertDisplayed(SplashActivity.this)) {
                requestConsentStatus();
            } else {
                // These views are looked up only on this branch, so the fields stay null when the
                // notice was already accepted.
                privacyContainer = (LinearLayout) findViewById(R.id.ll_privacy_container);
                privacyText = (TextView) findViewById(R.id.tv_privacy);
                acceptContinueText = (TextView) findViewById(R.id.tv_accept_continue);


                privacyContainer.setVisibility(View.VISIBLE);

                acceptContinueText.setOnClickListener((view) -> {
                    onAcceptClicked(view);
                });

                String desc = getString(R.string.by_continuing_you_agree_to_our_terms_of_service_and_privace_policy);
                String htmlLink1 = getString(R.string.splash_terms_of_service);
                String htmlLink2 = getString(R.string.splash_privace_policy);

                SpannableString mSpannableString = new SpannableString(desc);

                // Each link is a URLSpan whose onClick is overridden to open an in-app activity,
                // so no browser is started for the span's URL.
                ClickableSpan span1 = new URLSpan(htmlLink1) {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(SplashActivity.this, TermsAndConditionsActivity.class);
                        startActivity(intent);
                    }
                };

                ClickableSpan span2 = new URLSpan(htmlLink2) {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                        startActivity(intent);
                    }
                };

                // Each link span covers the place where its text occurs in the sentence; indexOf
                // returns -1 when that text is absent.
                int linkIndex1 = desc.indexOf(htmlLink1);
                int linkIndex2 = desc.indexOf(htmlLink2);

                if (linkIndex1 != -1 && linkIndex2 != -1) {
                    mSpannableString.setSpan(span1, linkIndex1, linkIndex1 + htmlLink1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(span2, linkIndex2, linkIndex2 + htmlLink2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // The fixed offsets are used when either link text is absent; if the sentence
                    // is shorter than 68 characters, setSpan throws and the outer catch logs it.
                    mSpannableString.setSpan(span1, 33, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 33 is start offset, 49 is end offset
                    mSpannableString.setSpan(span2, 53, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 53 is start offset, 68 is end offset
                }

                // LinkMovementMethod is what routes taps to each ClickableSpan's onClick; the
                // transparent highlight hides the tap color.
                privacyText.setMovementMethod(LinkMovementMethod.getInstance());
                privacyText.setHighlightColor(Color.TRANSPARENT);
                privacyText.setText(mSpannableString, TextView.BufferType.SPANNABLE);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + " error", e));
        }
    }

    /**
     * Records acceptance so later launches skip the notice. The consent request starts only when
     * the stored consent ad type is 0.
     */
    private void onAcceptClicked(View view) {
        utilityHelper.setAlertDisplayed(SplashActivity.this, true);

        int consentType = utilityHelper.getConsentAdType(this);

        if (consentType == 0) {
            requestConsentStatus();
        }
    }

    /**
     * Returns the consent SDK's isRequestLocationInEeaOrUnknown() value, or false if that call throws.
     */
    private boolean isInEeaOrUnknown() {
        boolean canShowPersonalized = false;
        try {
           canShowPersonalized = ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown();
           Log.e("CONSENT_SDK_CHECK", canShowPersonalized + "");
        } catch (Exception e) {
            Log.e(TAG, "error ", e);
            Crashlytics.logException(new Exception(TAG + " error", e));
        }
        return canShowPersonalized;
    }

    private void requestConsentStatus() {
        try {
            // The SDK takes an array of publisher IDs; here it holds the single ID from resources.
            String[] publisherIds = {getString(R.string.publishers_id)};
            ConsentInformation.getInstance(this).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus status) {
                    // Consent is recorded only for EEA or unknown locations. There, UNKNOWN opens
                    // the form, NON_PERSONALIZED stores 1 and any other status stores 2. Elsewhere
                    // the stored type is left unchanged.
                    if (isInEeaOrUnknown()) {
                        if (status == ConsentStatus.UNKNOWN) {
                            showConsentForm();
                        } else if (status == ConsentStatus.NON_PERSONALIZED) {
                            utilityHelper.setConsentAdType(SplashActivity.this, 1);
                            proceedToNextScreen();
                        } else {
                            utilityHelper.setConsentAdType(SplashActivity.this, 2);
                            proceedToNextScreen();
                        }
                    } else {
                        proceedToNextScreen();
                    }
                }

                // A failed lookup does not hold the user here; navigation goes ahead with the
                // stored type unchanged.
                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    Log.e("CONSENT_SDK_U", "FAILED :: " + errorDescription);
                    proceedToNextScreen();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "error ", e);
            Crashlytics.logException(new Exception(TAG + " error", e));
        }
    }

    /**
     * The privacy URL comes from a resource; a malformed value throws MalformedURLException, which
     * the catch below logs. On form error the failure is logged and the screen navigates on.
     */
    private void showConsentForm() {
        try {
            URL privacyUrl;
            privacyUrl = new URL(getString(R.string.privacy_policy_url));

            consentForm = new ConsentForm.Builder(SplashActivity.this, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        // Only NON_PERSONALIZED maps to 1; any other closing status, UNKNOWN
                        // included, maps to 2. The ad-free flag is not read.
                        @Override
                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            super.onConsentFormClosed(consentStatus, userPrefersAdFree);
                            if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                utilityHelper.setConsentAdType(SplashActivity.this, 1);
                            } else {
                                utilityHelper.setConsentAdType(SplashActivity.this, 2);
                            }
                            proceedToNextScreen();
                        }

                        @Override
                        public void onConsentFormLoaded() {
                            super.onConsentFormLoaded();
                            consentForm.show();
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                            super.onConsentFormError(errorDescription);
                            Log.e("CONSENT", errorDescription + "");
                            proceedToNextScreen();
                        }

                        @Override
                        public void onConsentFormOpened() {
                            super.onConsentFormOpened();
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();

            // show() is called from the onConsentFormLoaded() callback; before that it would only
            // report an error.
            consentForm.load();
        } catch (Exception e) {
            Log.e(TAG, "error ", e);
            Crashlytics.logException(new Exception(TAG + " error", e));
        }
    }

    /**
     * Navigation waits 2000 ms on a Handler bound to the calling thread's Looper. The onboarding
     * flag in default shared preferences picks the path. If it is unset, every setting below is
     * written with its default and WelcomeActivity opens. If it is set, only missing keys are
     * filled in and NavigationActivity opens.
     */
    private void proceedToNextScreen() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back pressed during the delay has finished the splash: nothing opens then.
                if (isFinishing()) {
                    return;
                }
                Intent navigationIntent;
                // The flag is only read in this method; nothing here sets it.
                if (!PreferenceManager.getDefaultSharedPreferences(SplashActivity.this).getBoolean("completedOnBoardingPrefName", false)) {
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isChargeBatteryAlertEnable", true);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isLowBatteryAlertEnable", true);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isDNDEnable", false);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isScheduleEnabled", false);

                    // The schedule window is stored as two 12-hour clock strings.
                    utilityHelper.setBatteryUtilityString(SplashActivity.this, "fromTime", "10:00 PM");
                    utilityHelper.setBatteryUtilityString(SplashActivity.this, "toTime", "6:00 AM");

                    utilityHelper.setNotificationAlarmSetting(MyApplication.getInstance(), false);
                    utilityHelper.setVoiceNotificationSetting(MyApplication.getInstance(), true);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "IgnorePhoneSilentProfile", false);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "VibrateModeEnable", true);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isTemperatureUnitFahrenheitEnable", true);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isTemperatureUnitCelciusEnable", false);
                    utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isAppVolumeEnable", false);
                    // The same default of 30 is backfilled below for users who lack this key.
                    utilityHelper.setBatteryUtilityInt(SplashActivity.this, "PREF_ALERT_FREQUENCY", 30);
                    // Both volumes start at 0 and are saved together under the AppAudioSettingDTO
                    // key.
                    AudioSettingDTO audioSettingDTO = new AudioSettingDTO();
                    audioSettingDTO.setAlarmVolume(0);
                    audioSettingDTO.setTtsVolume(0);
                    utilityHelper.saveAudioSetting(MyApplication.getInstance(), audioSettingDTO, "AppAudioSettingDTO");
                    utilityHelper.setBatteryUtilityBoolean(MyApplication.getInstance(), "isPushNotificationEnable", true);
                    // The purchase date defaults to today in the dd-MMM-yyyy pattern. If
                    // formatting or saving fails, it is logged and the defaults already written
                    // stay in place.
                    try {
                        Calendar calendar = Calendar.getInstance(Locale.US);
                        String dateString = DateFormatUtil.formatDate(calendar.getTime(), "dd-MMM-yyyy");
                        utilityHelper.setBatteryUtilityString(MyApplication.getInstance(), "batteryPurchaseDate", dateString);
                    } catch (Exception e) {
                        Log.e(TAG, "setting battery purchase date error ", e);
                        Crashlytics.logException(new Exception(TAG + " setting battery purchase date error", e));
                    }
                    navigationIntent = new Intent(SplashActivity.this, WelcomeActivity.class);
                } else {
                    // Each key is written only when absent, so values already stored are kept.
                    if (!utilityHelper.hasBatteryUtilityKey(MyApplication.getInstance(), "isChargeBatteryAlertEnable")) {
                        utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "isChargeBatteryAlertEnable", true);
                    }
                    if (!utilityHelper.hasBatteryUtilityKey(MyApplication.getInstance(), "VibrateModeEnable")) {
                        utilityHelper.setBatteryUtilityBoolean(SplashActivity.this, "VibrateModeEnable", true);
                    }
                    if (!utilityHelper.hasBatteryUtilityKey(MyApplication.getInstance(), "PREF_ALERT_FREQUENCY")) {
                        utilityHelper.setBatteryUtilityInt(SplashActivity.this, "PREF_ALERT_FREQUENCY", 30);
                    }
                    if (!utilityHelper.hasBatteryUtilityKey(MyApplication.getInstance(), "batteryPurchaseDate")) {
                        try {
                            // A purchase date from the DAO is preferred; when it returns null,
                            // today's date is used, both formatted with dd-MMM-yyyy.
                            Date batteryPurchaseDate = batteryDao.getBatteryPurchaseDate();
                            String date;

                            if (batteryPurchaseDate == null) {
                                Calendar calendar = Calendar.getInstance(Locale.US);
                                date = DateFormatUtil.formatDate(calendar.getTime(), "dd-MMM-yyyy");
                            } else {
                                date = DateFormatUtil.formatDate(batteryPurchaseDate, "dd-MMM-yyyy");
                            }
                            utilityHelper.setBatteryUtilityString(MyApplication.getInstance(), "batteryPurchaseDate", date);
                        } catch (Exception e) {
                            Log.e(TAG, "setting battery purchase date error ", e);
                            Crashlytics.logException(new Exception(TAG + " setting battery purchase date error", e));
                        }
                    }

                    navigationIntent = new Intent(SplashActivity.this, NavigationActivity.class);
                    // Extras the splash was started with are forwarded so the main screen receives
                    // them.
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        navigationIntent.putExtras(getIntent().getExtras());
                    }
                }
                // Logs the EEA check once more; any SDK error is caught inside isInEeaOrUnknown.
                Log.e("CONSENT_SDK_2", isInEeaOrUnknown() + "");
                startActivity(navigationIntent);
                // Finishing removes the splash from the back stack, so back on the next screen
                // does not return here.
                finish();
            }
        }, 2000);
    }
}
