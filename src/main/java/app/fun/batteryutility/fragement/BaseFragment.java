/*
 * A base fragment that gives its subclasses shared helpers, sections of the remote config, a
 * banner ad and a way to start the platform's speech-data install screen. Subclasses call
 * loadRemoteConfig to fill the protected config fields, and loadAd with their root view and the id
 * of an AdView in it. installTtsData starts the install activity, and its result comes back to the
 * subclass's onActivityResult under requestCodeInstallTtsData. onPause and onStop act only on the
 * ad view that loadAd stored.
 */
package app.fun.batteryutility.fragement;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.database.BatteryHistoryDao;
import app.fun.batteryutility.remoteconfig.RemoteConfigBatteryStatsDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigBenchmarkStatsValuesDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigHomePageDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigMenuDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigVoiceTtsDTO;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.batteryutility.util.formatter.BatteryStatsFormatter;

import com.crashlytics.android.Crashlytics;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BaseFragment extends Fragment {

  /**
   * These config fields stay null until loadRemoteConfig runs, and stay null after it when no
   * stored config exists, so subclasses must null-check them, as validateTtsData does.
   */
  protected RemoteConfigHomePageDTO remoteConfigHomePageDTO;
  protected RemoteConfigMenuDTO remoteConfigMenuDTO;
  protected RemoteConfigBatteryStatsDTO remoteConfigBatteryStatsDTO;
  protected RemoteConfigVoiceTtsDTO remoteConfigVoiceTtsDTO;
  protected RemoteConfigBenchmarkStatsValuesDTO remoteConfigBenchmarkStatsValuesDTO;
  /**
   * Each fragment instance builds its own helper objects, and subclasses read and write
   * preferences through configHelper.
   */
  protected CommonUtil dialogHelper = new CommonUtil();
  protected PreferenceHelper configHelper = new PreferenceHelper();
  protected BatteryStatsFormatter utilityHelper = new BatteryStatsFormatter();
  protected BatteryHistoryDao commonHelper = new BatteryHistoryDao();
  /**
   * Set only by loadAd when the ad-visibility preference is true, so onPause and onStop must
   * null-check it.
   */
  private AdView mAdView;
  /**
   * Request codes for startActivityForResult; a subclass's onActivityResult compares against them
   * to tell which activity answered, so the two values must differ.
   */
  int requestCodeVoiceCheck = 10005;
  int requestCodeInstallTtsData = 10010;

  public BaseFragment() {
  }

  /**
   * Any failure here, including a view id that isn't an AdView (ClassCastException), is caught and
   * logged, so a bad ad setup never breaks the screen.
   */
  public void loadAd(View view, int addId) {
    try {
      if (configHelper.getAdVisibility(getActivity())) {
        MobileAds.s(view.getContext(), getString(R.string.banner_ad_app_id));
        mAdView = (AdView) view.findViewById(addId);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest.Builder builder = new AdRequest.Builder().aP("android_studio:ad_template");
        // Every consent value other than 1 leaves the request builder unchanged.
        int consentAdType = configHelper.getConsentAdType(getContext());
        // Consent type 1 requests non-personalized ads
        if (consentAdType == 1) {
          Bundle bundle = new Bundle();
          bundle.putString("npa", "1");
          builder.a(AdMobAdapter.class, bundle);
        }
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);
        mAdView.setEnabled(true);
        // The listener only logs the failure code and has no retry or fallback.
        mAdView.setAdListener(new AdListener() {
          @Override public void onAdFailedToLoad(int errorCode) {
            Log.e("Ad failed: ", "" + errorCode);
          }
        });
      } else {
        Log.e("BaseFragement", "Ads Disabled as Firebase has false");
      }
    } catch (Exception e) {

      Crashlytics.logException(
          new Exception("BaseFragementonCreate() add load error", e));
    }
  }

  /**
   * The home, menu, battery-stats and voice sections are replaced together only when a stored
   * config exists, otherwise they keep their earlier values. The benchmark values are fetched and
   * assigned on their own either way.
   */
  protected void loadRemoteConfig() {
    try {
      RemoteConfigDTO remoteConfigDTO =
          configHelper.getRemoteConfigAppSetting(MyApplication.getInstance());
      if (remoteConfigDTO != null) {
        remoteConfigHomePageDTO = remoteConfigDTO.getRemoteConfigHomePageDTO();
        remoteConfigMenuDTO = remoteConfigDTO.getRemoteConfigMenuDTO();
        remoteConfigBatteryStatsDTO = remoteConfigDTO.getRemoteConfigBatteryStatsDTO();
        remoteConfigVoiceTtsDTO = remoteConfigDTO.getRemoteConfigVoiceTtsDTO();
      }
      remoteConfigBenchmarkStatsValuesDTO =
          configHelper.getRemoteConfigBenchmarkAppSetting(MyApplication.getInstance());
    } catch (Exception e) {

      Crashlytics.logException(
          new Exception("BaseFragementpopulateRemoteConfigSetup() load error", e));
    }
  }

  /**
   * Returns true only when some activity resolves the install intent and starting it did not
   * throw. Checking resolveActivity first avoids the ActivityNotFoundException that
   * startActivityForResult throws when no activity matches.
   */
  public boolean installTtsData() {
    boolean success = false;
    try {
      Intent intent = new Intent();
      PackageManager pm = MyApplication.getInstance().getPackageManager();
      intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");

      if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
        startActivityForResult(intent, requestCodeInstallTtsData);
        success = true;
      } else {
        Crashlytics.L("BaseFragementActivity not found android.speech.tts.engine.INSTALL_TTS_DATA");
      }
    } catch (Exception e) {
      Crashlytics.logException(
          new Exception("BaseFragementinstallTTSLanguageData() load error", e));
    }
    return success;
  }

  @Override public void onPause() {
    try {
      // The super call sits inside the try, so even a framework failure here is logged rather than
      // thrown.
      super.onPause();
      if (mAdView != null) {
        mAdView.pause();
      }
    } catch (Exception e) {

      Crashlytics.logException(new Exception("BaseFragementonPause() error", e));
    }
  }

  @Override public void onStop() {
    try {
      super.onStop();
      if (mAdView != null) {
        // After the ad view is destroyed here, a new ad is shown only if loadAd is called again.
        mAdView.destroy();
      }
    } catch (Exception e) {

      Crashlytics.logException(new Exception("BaseFragementonPause() error", e));
    }
  }
}
