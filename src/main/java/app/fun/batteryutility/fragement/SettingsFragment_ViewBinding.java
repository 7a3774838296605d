/*
 * Connects the views of an inflated settings layout to the fields of a SettingsFragment and routes
 * their clicks back into it. The constructor looks up each view by resource id under the given
 * root and checks its type. It assigns each view to the matching fragment field, and for the
 * clickable views it also installs a debouncing listener that calls the fragment's single
 * onViewClicked handler. The views that get listeners are remembered in this object's own fields
 * so that unbind can detach those listeners later. unbind clears every fragment field and listener
 * and may be called only once, after which the instance is spent.
 */
package app.fun.batteryutility.fragement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.MediumTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements the library's Unbinder contract so the owner can release every view reference held by
 * the fragment through one unbind call.
 */
public class SettingsFragment_ViewBinding implements Unbinder {

  /**
   * Fragment that receives the bound views; it is set in the constructor and nulled by unbind,
   * which treats that null as its already-unbound marker.
   */
  private app.fun.batteryutility.fragement.SettingsFragment target;

  /**
   * This field and the View fields after it each hold a view that was given a click listener, so
   * unbind can remove the listener; views bound without listeners are not kept here.
   */
  private View batteryPurchaseDateView;

  private View manageUserView;

  private View batteryAlertView;

  private View temperatureAlertView;

  private View volumeNotificationAlertView;

  private View doNotDisturbView;

  private View otherView;

  private View rateUsView;

  private View privacyView;

  private View termsView;

  private View fromView;

  private View toView;

  private View ringtoneView;

  private View validateSetupView;

  private View googleConsentView;

  /**
   * This view is kept only for its listener, because unlike every other listened view it has no
   * matching field on the fragment.
   */
  private View downloadVoiceLangDataView;

  /**
   * target is the fragment whose fields are filled, and source is the root the ids are searched
   * under. Every id below must exist in that hierarchy, otherwise construction throws part way and
   * leaves the fields assigned before the failure in place.
   */
  public SettingsFragment_ViewBinding(app.fun.batteryutility.fragement.SettingsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so one found
    // instance is cast, stored and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text only names the field in that error message.
    target.switchVoice = Utils.findRequiredViewAsType(source, R.id.sf_switch_voice, "field 'switchVoice'", Switch.class);
    target.switchAlarm = Utils.findRequiredViewAsType(source, R.id.sf_switch_alarm, "field 'switchAlarm'", Switch.class);
    target.seekbarChargingBatteryAlert = Utils.findRequiredViewAsType(source, R.id.sf_seekbar_charging_battery_alert, "field 'seekbarChargingBatteryAlert'", SeekBar.class);
    target.switchChargeBatteryAlert = Utils.findRequiredViewAsType(source, R.id.sf_switch_charge_battery_alert, "field 'switchChargeBatteryAlert'", Switch.class);
    target.tvChargingBatteryAlertVal = Utils.findRequiredViewAsType(source, R.id.sf_tv_charging_battery_alert_val, "field 'tvChargingBatteryAlertVal'", MediumTextView.class);
    target.switchLowBattery = Utils.findRequiredViewAsType(source, R.id.sf_switch_low_battery, "field 'switchLowBattery'", Switch.class);
    target.seekbarLowBatteryAlert = Utils.findRequiredViewAsType(source, R.id.sf_seekbar_low_battery_alert, "field 'seekbarLowBatteryAlert'", SeekBar.class);
    target.tvLowBatteryAlertVal = Utils.findRequiredViewAsType(source, R.id.sf_tv_low_battery_alert_val, "field 'tvLowBatteryAlertVal'", MediumTextView.class);
    target.switchRepeatLowBattery = Utils.findRequiredViewAsType(source, R.id.sf_switch_repeat_low_battery, "field 'switchRepeatLowBattery'", Switch.class);
    target.spLanguage = Utils.findRequiredViewAsType(source, R.id.sf_sp_language, "field 'spLanguage'", Spinner.class);
    target.spAlertFrequency = Utils.findRequiredViewAsType(source, R.id.sf_spinner_alert_frequency, "field 'spAlertFrequency'", Spinner.class);
    target.switchIgnorePhoneSilentProfile = Utils.findRequiredViewAsType(source, R.id.sf_switch_ignore_phone_silent_profile, "field 'switchIgnorePhoneSilentProfile'", Switch.class);
    target.switchEnableVibrateMode = Utils.findRequiredViewAsType(source, R.id.sf_switch_enable_vibration, "field 'switchEnableVibrateMode'", Switch.class);
    target.switchEnablePowerConnectedDisconnectedAlert = Utils.findRequiredViewAsType(source, R.id.sf_switch_enable_power_connected_disconnected_alert, "field 'switchEnablePowerConnectedDisconnectedAlert'", Switch.class);
    target.tvTempAlertVal = Utils.findRequiredViewAsType(source, R.id.sf_tv_temp_alert_val, "field 'tvTempAlertVal'", MediumTextView.class);
    target.switchEnableTempUnitCelcius = Utils.findRequiredViewAsType(source, R.id.sf_switch_enable_temp_unit_celcius, "field 'switchEnableTempUnitCelcius'", Switch.class);
    target.switchEnableTempUnitFahrenheit = Utils.findRequiredViewAsType(source, R.id.sf_switch_enable_temp_unit_fahrenheit, "field 'switchEnableTempUnitFahrenheit'", Switch.class);
    target.switchEnableDisableAppVolume = Utils.findRequiredViewAsType(source, R.id.sf_switch_enable_disable_app_volume, "field 'switchEnableDisableAppVolume'", Switch.class);
    target.switchDisableContinousNotification = Utils.findRequiredViewAsType(source, R.id.sf_switch_disable_continous_notification, "field 'switchDisableContinousNotification'", Switch.class);
    // Unlike its neighbours this id lacks the sf_ prefix, but it is still searched under the same
    // source view and is just as required.
    target.llSwitchDisableContinousNotification = Utils.findRequiredViewAsType(source, R.id.layout_switch_disable_continous_notification, "field 'llSwitchDisableContinousNotification'", LinearLayout.class);
    target.seekbarVoiceAlert = Utils.findRequiredViewAsType(source, R.id.sf_seekbar_voice_alert, "field 'seekbarVoiceAlert'", SeekBar.class);
    target.tvVoiceAlertVal = Utils.findRequiredViewAsType(source, R.id.sf_tv_voice_alert_val, "field 'tvVoiceAlertVal'", MediumTextView.class);
    target.seekbarAlarmAlert = Utils.findRequiredViewAsType(source, R.id.sf_seekbar_alarm_alert, "field 'seekbarAlarmAlert'", SeekBar.class);
    target.tvAlarmVal = Utils.findRequiredViewAsType(source, R.id.sf_tv_alarm_val, "field 'tvAlarmVal'", MediumTextView.class);
    target.switchPushNotification = Utils.findRequiredViewAsType(source, R.id.sf_switch_push_notification, "field 'switchPushNotification'", Switch.class);
    target.llPushNotification = Utils.findRequiredViewAsType(source, R.id.sf_linearlayout_push_notification, "field 'llPushNotification'", LinearLayout.class);
    target.switchDoNotDisturb = Utils.findRequiredViewAsType(source, R.id.sf_switch_do_not_disturb, "field 'switchDoNotDisturb'", Switch.class);
    target.switchSchedual = Utils.findRequiredViewAsType(source, R.id.sf_switch_schedual, "field 'switchSchedual'", Switch.class);
    target.switchMonthlyMaintenance = Utils.findRequiredViewAsType(source, R.id.sf_switch_monthly_maintainance, "field 'switchMonthlyMaintenance'", Switch.class);
    // The find-then-cast form is used where one instance needs both a typed field and a listener;
    // the message names both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.sf_tv_battery_purchase_date, "field 'tvBatteryPurchaseDate' and method 'onViewClicked'");
    // castView checks the found view against MediumTextView and throws IllegalStateException on a
    // mismatch, naming the field.
    target.tvBatteryPurchaseDate = Utils.castView(view, R.id.sf_tv_battery_purchase_date, "field 'tvBatteryPurchaseDate'", MediumTextView.class);
    // Stored here because unbind nulls the fragment field before it removes listeners, so this
    // reference is what it uses to reach the view.
    batteryPurchaseDateView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the library re-enables
    // clicks on a later main-thread pass. For example, a quick double tap on this row fires
    // onViewClicked once. The anonymous class captures target and this binding, so it keeps the
    // fragment reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listened view funnels into the same onViewClicked and passes the clicked view, so
        // the fragment has to tell the rows apart, for example by id. Adding a clickable view here
        // means handling its id in that method too.
        target.onViewClicked(clickedView);
      }
    });
    target.llAppVersion = Utils.findRequiredViewAsType(source, R.id.sf_ll_app_version, "field 'llAppVersion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sf_view_manage_user, "field 'viewManageUser' and method 'onViewClicked'");
    target.viewManageUser = Utils.castView(view, R.id.sf_view_manage_user, "field 'viewManageUser'", LinearLayout.class);
    manageUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginWithGoogle = Utils.findRequiredViewAsType(source, R.id.sf_ll_login_with_google, "field 'llLoginWithGoogle'", LinearLayout.class);
    target.llSkipLogin = Utils.findRequiredViewAsType(source, R.id.sf_ll_skip_login, "field 'llSkipLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sf_ll_battery_alert, "field 'llBatteryAlert' and method 'onViewClicked'");
    target.llBatteryAlert = Utils.castView(view, R.id.sf_ll_battery_alert, "field 'llBatteryAlert'", LinearLayout.class);
    batteryAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewBatteryAlert = Utils.findRequiredViewAsType(source, R.id.sf_view_battery_alert, "field 'viewBatteryAlert'", LinearLayout.class);
    target.viewVoiceLanguage = Utils.findRequiredViewAsType(source, R.id.sf_view_voice_language, "field 'viewVoiceLanguage'", LinearLayout.class);
    target.viewAlarm = Utils.findRequiredViewAsType(source, R.id.sf_view_alarm, "field 'viewAlarm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sf_ll_temperature_alert, "field 'llTemperatureAlert' and method 'onViewClicked'");
    target.llTemperatureAlert = Utils.castView(view, R.id.sf_ll_temperature_alert, "field 'llTemperatureAlert'", LinearLayout.class);
    temperatureAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_ll_volume_notification_alert, "field 'llVolumeNotificationAlert' and method 'onViewClicked'");
    target.llVolumeNotificationAlert = Utils.castView(view, R.id.sf_ll_volume_notification_alert, "field 'llVolumeNotificationAlert'", LinearLayout.class);
    volumeNotificationAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_ll_do_not_disturb, "field 'llDoNotDisturb' and method 'onViewClicked'");
    target.llDoNotDisturb = Utils.castView(view, R.id.sf_ll_do_not_disturb, "field 'llDoNotDisturb'", LinearLayout.class);
    doNotDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewDoNotDisturb = Utils.findRequiredViewAsType(source, R.id.sf_view_do_not_disturb, "field 'viewDoNotDisturb'", LinearLayout.class);
    // Image fields such as this one are bound only as fields, with no listener of their own.
    target.ivRightAero = Utils.findRequiredViewAsType(source, R.id.sf_iv_right_aero, "field 'ivRightAero'", ImageView.class);
    target.viewDoNotDisturb1 = Utils.findRequiredViewAsType(source, R.id.sf_view_do_not_disturb1, "field 'viewDoNotDisturb1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sf_ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.sf_ll_other, "field 'llOther'", LinearLayout.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRateUs = Utils.findRequiredViewAsType(source, R.id.sf_iv_rate_us, "field 'ivRateUs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sf_rl_rate_us, "field 'rlRateUs' and method 'onViewClicked'");
    target.rlRateUs = Utils.castView(view, R.id.sf_rl_rate_us, "field 'rlRateUs'", RelativeLayout.class);
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.sf_iv_privacy, "field 'ivPrivacy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sf_ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    // Despite the ll prefix this view is cast to RelativeLayout. The cast follows the class
    // argument, not the name, so changing the layout element's type requires changing this
    // argument and the fragment field's type together.
    target.llPrivacy = Utils.castView(view, R.id.sf_ll_privacy, "field 'llPrivacy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTerms = Utils.findRequiredViewAsType(source, R.id.sf_iv_terms, "field 'ivTerms'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sf_ll_terms, "field 'llTerms' and method 'onViewClicked'");
    target.llTerms = Utils.castView(view, R.id.sf_ll_terms, "field 'llTerms'", RelativeLayout.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_tv_from, "field 'tvFrom' and method 'onViewClicked'");
    target.tvFrom = Utils.castView(view, R.id.sf_tv_from, "field 'tvFrom'", MediumTextView.class);
    fromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_tv_to, "field 'tvTo' and method 'onViewClicked'");
    target.tvTo = Utils.castView(view, R.id.sf_tv_to, "field 'tvTo'", MediumTextView.class);
    toView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_tv_ringtone, "field 'tvRingtone' and method 'onViewClicked'");
    target.tvRingtone = Utils.castView(view, R.id.sf_tv_ringtone, "field 'tvRingtone'", MediumTextView.class);
    ringtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.switchTempAlert = Utils.findRequiredViewAsType(source, R.id.sf_switch_temp_alert, "field 'switchTempAlert'", Switch.class);
    // These views are bound as plain View through findRequiredView, so only their existence is
    // checked, not their class.
    target.viewLanguageDisable = Utils.findRequiredView(source, R.id.sf_view_language_disable, "field 'viewLanguageDisable'");
    target.viewRingtoneDisable = Utils.findRequiredView(source, R.id.sf_view_ringtone_disable, "field 'viewRingtoneDisable'");
    target.seekbarTempAlert = Utils.findRequiredViewAsType(source, R.id.sf_seekbar_temp_alert, "field 'seekbarTempAlert'", SeekBar.class);
    target.viewTempDisable = Utils.findRequiredView(source, R.id.sf_view_temp_disable, "field 'viewTempDisable'");
    target.viewTimeDisable = Utils.findRequiredView(source, R.id.sf_view_time_disable, "field 'viewTimeDisable'");
    target.llManageUser = Utils.findRequiredViewAsType(source, R.id.sf_ll_manage_user, "field 'llManageUser'", LinearLayout.class);
    target.llBatteryAlertView = Utils.findRequiredViewAsType(source, R.id.sf_ll_battery_alert_view, "field 'llBatteryAlertView'", LinearLayout.class);
    target.llTemperatureAlertView = Utils.findRequiredViewAsType(source, R.id.sf_ll_temperature_alert_view, "field 'llTemperatureAlertView'", LinearLayout.class);
    target.llVolumeNotificationAlertView = Utils.findRequiredViewAsType(source, R.id.sf_ll_volume_notification_alert_view, "field 'llVolumeNotificationAlertView'", LinearLayout.class);
    target.llDoNotDisturbView = Utils.findRequiredViewAsType(source, R.id.sf_ll_do_not_disturb_view, "field 'llDoNotDisturbView'", LinearLayout.class);
    target.llOtherView = Utils.findRequiredViewAsType(source, R.id.sf_ll_other_view, "field 'llOtherView'", LinearLayout.class);
    target.llContainerChargingBatteryAlert = Utils.findRequiredViewAsType(source, R.id.sf_ll_container_charging_battery_level, "field 'llContainerChargingBatteryAlert'", LinearLayout.class);
    target.llContainerLowBatteryAlert = Utils.findRequiredViewAsType(source, R.id.sf_ll_container_low_battrey_alert, "field 'llContainerLowBatteryAlert'", LinearLayout.class);
    target.rlContainerLowBatteryValue = Utils.findRequiredViewAsType(source, R.id.sf_rl_container_low_battery_value, "field 'rlContainerLowBatteryValue'", RelativeLayout.class);
    // Divider views are bound untyped in the same way; the fragment only needs them as View.
    target.viewDividerChargingBatteryAlert = Utils.findRequiredView(source, R.id.sf_view_divider_charging_battery_level, "field 'viewDividerChargingBatteryAlert'");
    target.viewDividerLowBatteryAlert = Utils.findRequiredView(source, R.id.sf_view_divider_low_battery_alert_level, "field 'viewDividerLowBatteryAlert'");
    target.flContainerTempValue = Utils.findRequiredViewAsType(source, R.id.sf_fl_container_temp_value, "field 'flContainerTempValue'", FrameLayout.class);
    // Like the other disable views, this one is only looked up and stored, and gets no listener
    // here.
    target.viewChargingAlertDisable = Utils.findRequiredView(source, R.id.sf_view_charging_alert_disable, "field 'viewChargingAlertDisable'");
    target.viewLowAlertDisable = Utils.findRequiredView(source, R.id.sf_view_low_alert_disable, "field 'viewLowAlertDisable'");
    view = Utils.findRequiredView(source, R.id.sf_ll_validate_setup, "field 'llValidateSetup' and method 'onViewClicked'");
    target.llValidateSetup = Utils.castView(view, R.id.sf_ll_validate_setup, "field 'llValidateSetup'", LinearLayout.class);
    validateSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_ll_google_consent, "field 'llGoogleConsent' and method 'onViewClicked'");
    target.llGoogleConsent = Utils.castView(view, R.id.sf_ll_google_consent, "field 'llGoogleConsent'", LinearLayout.class);
    googleConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The message mentions only the method because no fragment field receives this view; it exists
    // here solely to carry a listener, stored in downloadVoiceLangDataView.
    view = Utils.findRequiredView(source, R.id.sf_ll_download_voice_lang_data, "method 'onViewClicked'");
    downloadVoiceLangDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set up, in two passes. First every fragment field is
   * nulled, so the fragment no longer holds the views. Then each stored listened view has its
   * listener removed and its reference dropped. A second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has a reference to
    // the fragment.
    app.fun.batteryutility.fragement.SettingsFragment target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so any later call fails
    // here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance counts as unbound from this point on, even if a later step
    // throws.
    this.target = null;

    // Fragment fields are reset in the same order the constructor assigned them, including the
    // fields whose views also have listeners. The download row has no field and so appears only in
    // the listener pass below.
    target.switchVoice = null;
    target.switchAlarm = null;
    target.seekbarChargingBatteryAlert = null;
    target.switchChargeBatteryAlert = null;
    target.tvChargingBatteryAlertVal = null;
    target.switchLowBattery = null;
    target.seekbarLowBatteryAlert = null;
    target.tvLowBatteryAlertVal = null;
    target.switchRepeatLowBattery = null;
    target.spLanguage = null;
    target.spAlertFrequency = null;
    target.switchIgnorePhoneSilentProfile = null;
    target.switchEnableVibrateMode = null;
    target.switchEnablePowerConnectedDisconnectedAlert = null;
    target.tvTempAlertVal = null;
    target.switchEnableTempUnitCelcius = null;
    target.switchEnableTempUnitFahrenheit = null;
    target.switchEnableDisableAppVolume = null;
    target.switchDisableContinousNotification = null;
    target.llSwitchDisableContinousNotification = null;
    target.seekbarVoiceAlert = null;
    target.tvVoiceAlertVal = null;
    target.seekbarAlarmAlert = null;
    target.tvAlarmVal = null;
    target.switchPushNotification = null;
    target.llPushNotification = null;
    target.switchDoNotDisturb = null;
    target.switchSchedual = null;
    target.switchMonthlyMaintenance = null;
    // Nulling this field does not detach its listener; that happens in the second pass through
    // batteryPurchaseDateView.
    target.tvBatteryPurchaseDate = null;
    target.llAppVersion = null;
    target.viewManageUser = null;
    target.llLoginWithGoogle = null;
    target.llSkipLogin = null;
    target.llBatteryAlert = null;
    target.viewBatteryAlert = null;
    target.viewVoiceLanguage = null;
    target.viewAlarm = null;
    target.llTemperatureAlert = null;
    target.llVolumeNotificationAlert = null;
    target.llDoNotDisturb = null;
    target.viewDoNotDisturb = null;
    target.ivRightAero = null;
    target.viewDoNotDisturb1 = null;
    target.llOther = null;
    target.ivRateUs = null;
    target.rlRateUs = null;
    target.ivPrivacy = null;
    target.llPrivacy = null;
    target.ivTerms = null;
    target.llTerms = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvRingtone = null;
    target.switchTempAlert = null;
    target.viewLanguageDisable = null;
    target.viewRingtoneDisable = null;
    target.seekbarTempAlert = null;
    target.viewTempDisable = null;
    target.viewTimeDisable = null;
    target.llManageUser = null;
    target.llBatteryAlertView = null;
    target.llTemperatureAlertView = null;
    target.llVolumeNotificationAlertView = null;
    target.llDoNotDisturbView = null;
    target.llOtherView = null;
    target.llContainerChargingBatteryAlert = null;
    target.llContainerLowBatteryAlert = null;
    target.rlContainerLowBatteryValue = null;
    target.viewDividerChargingBatteryAlert = null;
    target.viewDividerLowBatteryAlert = null;
    target.flContainerTempValue = null;
    target.viewChargingAlertDisable = null;
    target.viewLowAlertDisable = null;
    target.llValidateSetup = null;
    target.llGoogleConsent = null;

    // Listeners are removed through the stored views because the fragment fields were just nulled.
    // Dropping the anonymous listeners, which capture target, means the views stop referencing the
    // fragment.
    batteryPurchaseDateView.setOnClickListener(null);
    batteryPurchaseDateView = null;
    manageUserView.setOnClickListener(null);
    manageUserView = null;
    batteryAlertView.setOnClickListener(null);
    batteryAlertView = null;
    temperatureAlertView.setOnClickListener(null);
    temperatureAlertView = null;
    volumeNotificationAlertView.setOnClickListener(null);
    volumeNotificationAlertView = null;
    doNotDisturbView.setOnClickListener(null);
    doNotDisturbView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    fromView.setOnClickListener(null);
    fromView = null;
    toView.setOnClickListener(null);
    toView = null;
    ringtoneView.setOnClickListener(null);
    ringtoneView = null;
    validateSetupView.setOnClickListener(null);
    validateSetupView = null;
    googleConsentView.setOnClickListener(null);
    googleConsentView = null;
    // The download row is detached like the others even though it never had a fragment field.
    downloadVoiceLangDataView.setOnClickListener(null);
    downloadVoiceLangDataView = null;
  }
}
