/*
 * Lets the user choose an alarm ringtone and then test that the alarm notification is heard.
 * Tapping the ringtone label asks for storage read permission on API 23 and later when needed,
 * then opens the system ringtone picker. The picked URI is saved and its title shown in the label.
 * Tapping validate switches the settings to alarm mode and, if a ringtone is shown, plays the
 * alarm for ten seconds on a background thread behind a progress dialog. It then asks whether the
 * sound was heard: yes confirms and opens NavigationActivity, no shows setup advice. Dialogs
 * reached from the background thread are posted back through runOnUiThread.
 */
package app.fun.batteryutility.fragement;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.fun.language.AppLanguage;
import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.FontSpan;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.batteryutility.util.textview.RegularTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

public class AlarmSetupFragment extends Fragment {

    /**
     * Static, so one helper serves every instance of this fragment; most preference reads and
     * writes here go through it.
     */
    private static PreferenceHelper preferenceHelper = new PreferenceHelper();
    Unbinder unbinder;
    /**
     * Bound ringtone label: it shows the chosen ringtone's title and is also the tap target that
     * opens the picker; validation treats empty text as no ringtone chosen.
     */
    @BindView(R.id.asf_tv_ringtone)
    RegularTextView tvRingtone;

    /**
     * Shows a cancelable dialog with one OK button. When isNavigate is true, OK also sets alarm
     * mode on, sets voice mode off and opens NavigationActivity. Any exception, such as from a
     * missing activity, is logged instead of thrown.
     */
    private void showResultAlert(final String message, final boolean isNavigate) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
                    builder.setMessage(message).setCancelable(true)
                            .setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (isNavigate) {
                                        preferenceHelper.setNotificationAlarmSetting(MyApplication.getInstance(), true);
                                        preferenceHelper.setVoiceNotificationSetting(MyApplication.getInstance(), false);

                                        Intent intent = new Intent(getContext(), NavigationActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    CommonUtil.applyDialogTypeface(getActivity(), alert);
                }
            });
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplicationshowTTSErrorAlert() error",ex));
        }
    }

    /**
     * Alert box to show error for Alarm setup don't set the ringtone
     */
    private void showRingtoneEmptyAlert() {
        // Not cancelable, so the user can close it only with OK, whose handler does nothing more.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
        builder.setMessage(MyApplication.getInstance().getString(R.string.str_alarm_validate_button_ringtone_error)).setCancelable(false)
                .setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        return;
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        CommonUtil.applyDialogTypeface(getActivity(), alert);
    }

    /***
     * validate the alarm notification according to see that alarm setup notification is working or not
     */
    private void validateAlarmNotification() {
        try {
            final String title = MyApplication.getInstance().getString(R.string.alarm_ringtone_error_dialog_title);
            final String message = MyApplication.getInstance().getString(R.string.alarm_ringtone_error_dialog_message);

            SpannableString ss1 = new SpannableString(title);
            ss1.setSpan(new FontSpan(getActivity(), "Montserrat-Regular.ttf"), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString ss2 = new SpannableString(message);
            ss2.setSpan(new FontSpan(getActivity(), "Montserrat-Regular.ttf"), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // API 19 (KitKat) and below get their own progress-dialog theme; newer versions use
            // the normal dialog theme.
            ProgressDialog pdialog = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                pdialog = new ProgressDialog(getContext(), R.style.MyProgressDialogTheme);
            } else {
                pdialog = new ProgressDialog(getContext(), R.style.MyDialogTheme);
            }
            pdialog.setMessage(ss2);
            pdialog.setTitle(ss1);
            // Resource id 0 means the dialog shows no icon.
            pdialog.setIcon(0);
            pdialog.show();

            // The sample alert is built in the language chosen in the app's settings rather than
            // the device locale. The value 80 is placed into the battery charge text as its
            // percentage.
            Locale selectedLocale = AppLanguage.getLocalByLanguageName(preferenceHelper.getLanguageSetting(MyApplication.getInstance()));
            String strAlarmMessage = MyApplication.getInstance().getLocalizedResources(selectedLocale).getString(R.string.battery_charge_alert_text, 80);

            Intent tts_ala_Intent = new Intent("app.fun.batteryutility.START_ALARM");
            tts_ala_Intent.putExtra("ALARM_TEXT_VALUE", strAlarmMessage);

            // The alarm starts at once; the background thread below is what stops it.
            MyApplication.getInstance().playAlarmSound(strAlarmMessage);
            // Copied into a final local so the anonymous Runnable can refer to it.
            final ProgressDialog finalPdialog = pdialog;
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // Lets the alarm play for 10000 ms (ten seconds). If the sleep is
                        // interrupted, the error is logged and the code still goes on to stop the
                        // alarm.
                        Thread.currentThread().sleep(10000);
                    } catch (Exception e) {
                        Crashlytics.logException(new Exception("MyApplication error",e));
                    }
                    try {
                        // Stops the sound, dismisses the progress dialog if it is still up, then
                        // hands over to showAlarmConfirmationAlert, which posts its own dialog to
                        // the UI thread.
                        MyApplication.getInstance().stopAlarm();
                        if (finalPdialog != null) {
                            if (finalPdialog.isShowing()) {
                                finalPdialog.dismiss();
                            }
                        }
                        showAlarmConfirmationAlert();
                    } catch (Exception ex) {
                        // If any step above fails, stopAlarm is tried again so the sound does not
                        // keep playing; a failure of that retry is ignored.
                        try {
                            MyApplication.getInstance().stopAlarm();
                        } catch (Exception ignored) {
                        }
                        Crashlytics.logException(new Exception("MyApplicationvalidateAlarmNotification() Thread error",ex));
                    }
                }
            });
            thread.start();
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplicationvalidateAlarmNotification() error",ex));
        }
    }

    /**
     * show proper alert according to user has set the alarm notification successfully or not
     */
    private void showAlarmConfirmationAlert() {
        // Asks whether the alarm was heard. No shows the setup advice without navigating; yes
        // shows the success message with navigation and stops the alarm again in case it is still
        // playing.
        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
                    builder.setMessage(MyApplication.getInstance().getString(R.string.alarm_ringtone_confirmation_alert)).setCancelable(true)
                            .setNegativeButton(MyApplication.getInstance().getString(R.string.alert_message_no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    showResultAlert(MyApplication.getInstance().getString(R.string.alarm_ringtone_setup_alert), false);
                                }
                            })
                            .setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    showResultAlert(MyApplication.getInstance().getString(R.string.alarm_ringtone_good_setup_alert), true);
                                    try {
                                        MyApplication.getInstance().stopAlarm();
                                    } catch (Exception ex) {
                                        Crashlytics.logException(new Exception("MyApplication error",ex));
                                    }
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    CommonUtil.applyDialogTypeface(getActivity(), alert);
                }
            });
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplicationshowAlarmConfirmationAlert() error",ex));
        }
    }

    /**
     * Open the ringtone picker dialog
     *
     * @param title  Title of picker dialog
     */
    private void openRingtonePicker(CharSequence title) {
        // Builds a picker limited to alarm sounds, with a default entry and no silent entry.
        // Request code 100 links the result to onActivityResult.
        try {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, title);
            // Chooses what the picker pre-selects: a null stored string selects the system default
            // notification sound, an empty string selects nothing, and any other value is parsed
            // as the stored URI.
            String tempRingtoneStr = preferenceHelper.getNotificationAlarmRingtone(MyApplication.getInstance());
            if (tempRingtoneStr != null) {
                if (tempRingtoneStr.length() == 0) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(tempRingtoneStr));
                }
            } else {
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
            }
            startActivityForResult(intent, 100);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplicationopenRingtonePicker() error",ex));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 is handled, so cancelling the picker leaves the label
        // and the preferences unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                try {
                    Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (ringtoneUri != null) {
                        SharedPreferences.Editor spe = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        // Save the ringtone Uri as a string
                        spe.putString("PREF_NOTIFICATION_RINGTONE", ringtoneUri.toString());
                        spe.commit();
                        Log.e("MyApplication", "URI-" + ringtoneUri.toString());
                        Ringtone ringtone = RingtoneManager.getRingtone(getContext(), ringtoneUri);

                        // Putting the title in the label makes it non-empty, which lets the
                        // validate tap go on to the sound test.
                        tvRingtone.setText(ringtone.getTitle(getContext()));
                        preferenceHelper.setNotificationAlarmRingtone(getContext(), ringtoneUri == null ? "" : ringtoneUri.toString());
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(new Exception("MyApplicationonSharedPreferenceChanged() onActivityResult get ringtone details error ",ex));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alarm_setup, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Opens the ringtone picker once the storage permission request has been answered
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 105 matches the storage permission request made in onViewClicked.
        switch (requestCode) {
            case 105:
                // The picker opens whether or not the permission was granted
                if (grantResults != null && grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openRingtonePicker(getString(R.string.select_ringtone));
                } else {
                    openRingtonePicker(getString(R.string.select_ringtone));
                }
                break;
                // Any other request code goes to the superclass.
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.asf_tv_ringtone, R.id.asf_tv_validate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asf_tv_ringtone:
                try {
                    // Runtime permissions exist only from API 23 (M). When the permission is
                    // missing, the picker is opened later from onRequestPermissionsResult; older
                    // versions open it straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
                        } else {
                            openRingtonePicker(MyApplication.getInstance().getString(R.string.select_ringtone));
                        }
                    }else {
                        openRingtonePicker(MyApplication.getInstance().getString(R.string.select_ringtone));
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(new Exception("MyApplicationPREF_NOTIFICATION_RINGTONE error", ex));
                }
                break;
            case R.id.asf_tv_validate:
                // Alarm mode is switched on and voice mode off before the ringtone check, so these
                // settings are saved even when the empty-ringtone alert is shown.
                preferenceHelper.setNotificationAlarmSetting(MyApplication.getInstance(), true);
                preferenceHelper.setVoiceNotificationSetting(MyApplication.getInstance(), false);
                // Empty label text stops the test and shows an alert; otherwise the ten-second
                // alarm test begins.
                if (TextUtils.isEmpty(tvRingtone.getText().toString())) {
                    showRingtoneEmptyAlert();
                } else
                {
                    validateAlarmNotification();
                }
                break;
        }
    }
}
