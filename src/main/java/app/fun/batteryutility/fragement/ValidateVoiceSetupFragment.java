/*
 * Lets the user pick a speech language and then checks that text-to-speech can speak a sample in
 * it. onCreateView calls initViews, which binds the views, loads the remote config, restores the
 * saved language into the spinner and saves every new pick to preferences. A validate click runs
 * validateTtsData, which shows a progress dialog, speaks a localized sample on a worker thread and
 * polls until speech ends, then shows either an error alert or a confirmation alert. Yes leads to
 * showSetupCompleteAlert (voice on, alarm off, NavigationActivity opened) and No leads to
 * showResolveAlert (voice off, resolve view shown). The alert methods post to the UI thread
 * because the worker thread calls them.
 */
package app.fun.batteryutility.fragement;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.fun.language.AppLanguage;
import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.task.TtsShutdownTask;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.FontSpan;
import app.fun.batteryutility.util.TtsUtil;

import com.crashlytics.android.Crashlytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Locale;

public class ValidateVoiceSetupFragment extends BaseFragment {
  /**
   * Used as the prefix of every Crashlytics message from this fragment.
   */
  private String TAG = ValidateVoiceSetupFragment.class.getName();
  /**
   * Bound fields are valid only between ButterKnife.bind in initViews and unbind in onDestroyView,
   * and are null outside that window.
   */
  @BindView(R.id.vvsf_view_click_to_resolve) RelativeLayout viewClickToResolve;
  @BindView(R.id.vvsf_sp_language) Spinner spLanguage;
  /**
   * Kept so onDestroyView can release the bindings that initViews created.
   */
  Unbinder unbinder;

  public ValidateVoiceSetupFragment() {

  }

  /**
   * Reached after the user confirms the sample. OK switches to voice notifications with alarm off
   * and opens NavigationActivity. Posting through runOnUiThread lets any thread call this, and
   * nothing is shown while getActivity() is null.
   */
  private void showSetupCompleteAlert(final String message) {
    try {
      if (getActivity() != null) {
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
            dialogBuilder.setMessage(message).setCancelable(true)
                .setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_ok),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {
                        configHelper.setNotificationAlarmSetting(MyApplication.getInstance(),false);
                        configHelper.setVoiceNotificationSetting(MyApplication.getInstance(),true);
                        Intent intent =
                            new Intent(getContext(), NavigationActivity.class);
                        startActivity(intent);
                      }
                    });
            AlertDialog myDialog = dialogBuilder.create();
            myDialog.show();
            CommonUtil.applyDialogTypeface(getActivity(), myDialog);
          }
        });
      }
    } catch (Exception e1) {
      Crashlytics.logException(new Exception(TAG + "showTTSErrorAlert() error", e1));
    }
  }

  /**
   * Reached when the user says the sample was not in the right language. Like the other alerts, it
   * posts to the UI thread and shows nothing while the fragment has no activity.
   */
  private void showResolveAlert(final String message) {
    try {
      if (getActivity() != null) {
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
            dialogBuilder.setMessage(message).setCancelable(true)
                .setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_ok),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {
                        // Voice notifications stay off until validation is tried again.
                        configHelper.setVoiceNotificationSetting(MyApplication.getInstance(),
                            false);
                        // Shows the resolve view, whose link the user can tap to get a speech
                        // engine.
                        viewClickToResolve.setVisibility(View.VISIBLE);
                      }
                    });
            AlertDialog myDialog = dialogBuilder.create();
            myDialog.show();
            CommonUtil.applyDialogTypeface(getActivity(), myDialog);
          }
        });
      }
    } catch (Exception e1) {

      Crashlytics.logException(new Exception(TAG + "showTTSErrorAlert() error", e1));
    }
  }

  /**
   * Binding has to come first, because setupLanguageSpinner and the listener below use spLanguage.
   * loadRemoteConfig fills remoteConfigVoiceTtsDTO, which validateTtsData reads later.
   */
  private void initViews(View view) {
    unbinder = ButterKnife.bind(this, view);
    loadRemoteConfig();
    setupLanguageSpinner();

    spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "SELECTED LANGUAGE-" +parent.getItemAtPosition(position));
        // The spinner item's text becomes the saved language, and validateTtsData reads it back to
        // choose the sample's locale.
        configHelper.setLanguageSetting(getContext(), String.valueOf((parent.getItemAtPosition(position))));
      }


      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });

  }

  /**
   * Called from the click handler on the UI thread, so it builds the dialog directly. Because it
   * is not cancelable, the user has to press OK, which only closes it.
   */
  private void showSelectLanguageAlert() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
    dialogBuilder.setMessage(""+"Please select language").setCancelable(false)
        .setPositiveButton("OK",
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {

              }
            });
    AlertDialog myDialog = dialogBuilder.create();
    myDialog.show();
    CommonUtil.applyDialogTypeface(getActivity(), myDialog);
  }

  /**
   * Restores the saved language. ArrayAdapter.getPosition matches the saved string exactly against
   * the array entries, so a saved value missing from the array gives -1. An empty saved value
   * leaves the spinner at its default item.
   */
  private void setupLanguageSpinner() {
    ArrayAdapter<CharSequence> adapter =
        ArrayAdapter.createFromResource(getContext(), R.array.languageArrayValues,
            R.layout.spinner_item_setting);
    adapter.setDropDownViewResource(R.layout.spinner_dropdown_setting);
    spLanguage.setAdapter(adapter);
    String language = configHelper.getLanguageSetting(getContext());
    if (!TextUtils.isEmpty(language)) {
      int spinnerPosition = ((ArrayAdapter) spLanguage.getAdapter()).getPosition(language);
      spLanguage.setSelection(spinnerPosition);
    }
  }

  private void validateTtsData() {
    try {
      // Without remote voice settings, the sample plays on the default stream rather than the
      // alarm stream.
      boolean useStreamAlram = false;
      if (remoteConfigVoiceTtsDTO != null) {
        useStreamAlram = remoteConfigVoiceTtsDTO.isUseAlarmStreamVolumeForVoice();
      }
      final TtsUtil ttsUtil = new TtsUtil(MyApplication.getInstance(), false, useStreamAlram);
      // When the engine already reports an error at construction, the error alert appears at once
      // and no dialog or thread is started.
      if (ttsUtil.isError()) {
        showTtsErrorAlert();
      } else {
        String title = MyApplication.getInstance().getString(R.string.texttovoice_error_dialog_title);
        String message = MyApplication.getInstance().getString(R.string.texttovoice_error_dialog_message);
        Spannable spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new FontSpan(getActivity(),"Montserrat-Regular.ttf"), 0,
            spannableTitle.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spannable spannableMessage = new SpannableString(message);
        spannableMessage.setSpan(new FontSpan(getActivity(), "Montserrat-Regular.ttf"), 0,
            spannableMessage.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The theme depends on API level: KitKat and older use the progress-dialog theme and newer
        // versions use the general dialog theme.
        ProgressDialog progressDialog
                = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                ? new ProgressDialog(getContext(), R.style.MyProgressDialogTheme)
                : new ProgressDialog(getContext(), R.style.MyDialogTheme);
        progressDialog.setMessage(spannableMessage);
        progressDialog.setTitle(spannableTitle);
        progressDialog.setIcon(0);
        progressDialog.show();
        final Handler handler = new Handler();
        // The sample is taken from resources localized to the saved language rather than the
        // device locale, so what the user hears matches the spinner choice.
        Locale locale = AppLanguage.getLocalByLanguageName(configHelper.getLanguageSetting(MyApplication.getInstance()));
        Resources resources =  MyApplication.getInstance().getLocalizedResources(locale);
        final String sampleMessage = resources.getString(R.string.texttovoice_sample_message);
        // A final copy so the anonymous Runnable can capture the dialog.
        final ProgressDialog progressDialogRef = progressDialog;
        // Speaking and waiting run off the UI thread so the screen stays responsive. The alert
        // methods they call post their dialogs back through runOnUiThread.
        new Thread(new Runnable() {
          @Override public void run() {
            try {
              ttsUtil.speak(sampleMessage);
              // Poll until the engine has finished speaking the sample.
              while (true) {
                try {
                  Thread.currentThread();
                  // Each check waits 15 seconds, so a sample that ends after 4 seconds still holds
                  // the progress dialog for about 15. The loop ends only once isCompleted returns
                  // true. An interrupted sleep is swallowed and the loop goes on.
                  Thread.sleep(15000);
                } catch (Exception e) {
                }
                if (ttsUtil.isCompleted()) {
                  break;
                }
              }
              if (progressDialogRef != null &&
                  progressDialogRef.isShowing()) {
                progressDialogRef.dismiss();
              }
              // Error is checked again here because the engine can fail during speech, after the
              // check at construction passed.
              if (ttsUtil.isError()) {
                showTtsErrorAlert();
              } else {
                showLanguageConfirmationAlert();
              }
              try {
                // The engine is shut down after the result alert has been posted. A failure to
                // start that task has its own catch, so it is logged apart from errors in
                // speaking.
                new TtsShutdownTask(ttsUtil).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
              } catch (Exception e1) {
                Crashlytics.logException(
                    new Exception(TAG + "TTSShutdownTaskExecute error", e1));
              }
            } catch (Exception e) {

              Crashlytics.logException(new Exception(TAG + "validateTTSData() Thread error", e));
            }
          }
        }).start();
      }
    } catch (Exception e1) {

      Crashlytics.logException(new Exception(TAG + "validateTTSData() error", e1));
    }
  }

  /**
   * OK opens a speech engine's store page through ACTION_VIEW, and Cancel only closes the dialog.
   * It can be called from the worker thread, hence runOnUiThread.
   */
  private void showTtsErrorAlert() {
    try {
      if (getActivity() != null) {
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
            dialogBuilder.setMessage(MyApplication.getInstance().getString(R.string.texttovoice_error_alert))
                .setCancelable(true)
                .setNegativeButton(MyApplication.getInstance().getString(R.string.alert_message_cancel),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {

                      }
                    })
                .setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_ok),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.google.android.tts")));
                      }
                    });
            AlertDialog myDialog = dialogBuilder.create();
            myDialog.show();
            CommonUtil.applyDialogTypeface(getActivity(), myDialog);
          }
        });
      }
    } catch (Exception e1) {

      Crashlytics.logException(new Exception(TAG + "showTTSErrorAlert() error", e1));
    }
  }

  /**
   * Asks whether the sample was heard in the chosen language. Yes leads to showSetupCompleteAlert
   * and No leads to showResolveAlert, both of which post to the UI thread again.
   */
  private void showLanguageConfirmationAlert() {
    try {
      if (getActivity() != null) {
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
            dialogBuilder.setMessage(MyApplication.getInstance().getString(R.string.texttovoice_confirmation_alert))
                .setCancelable(true)
                .setNegativeButton(MyApplication.getInstance().getString(R.string.alert_message_no),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {
                        showResolveAlert(MyApplication.getInstance().getString(R.string.texttovoice_language_setup_alert));
                      }
                    })
                .setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_yes),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {
                        showSetupCompleteAlert(MyApplication.getInstance().getString(R.string.texttovoice_good_setup_alert));
                      }
                    });
            AlertDialog myDialog = dialogBuilder.create();
            myDialog.show();
            CommonUtil.applyDialogTypeface(getActivity(), myDialog);
          }
        });
      }
    } catch (Exception e1) {

      Crashlytics.logException(new Exception(TAG + "showTTSLangConfirmationAlert() error", e1));
    }
  }

  /**
   * For the voice-data check, only CHECK_VOICE_DATA_FAIL acts: it shows the resolve view and
   * starts the install. A pass, any other check code and the install result change nothing.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == requestCodeVoiceCheck) {
      if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
      } else {
        if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL) {
          viewClickToResolve.setVisibility(View.VISIBLE);
          installTtsData();
        }
      }
    } else {
      if (requestCode == requestCodeInstallTtsData) {
      }
    }
  }

  /**
   * The view is inflated without attaching it to the container, because the fragment manager
   * attaches the returned root view.
   */
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragmentvoicesetup, container, false);
    initViews(rootView);
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases what initViews bound. A second unbind on the same binder throws
    // IllegalStateException, so this must run once per bind.
    unbinder.unbind();
  }

  @OnClick({
          R.id.vvsf_tv_validate, R.id.vvsf_tv_click_to_resolve,
          R.id.vvsf_tv_click_to_download_voice_data
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.vvsf_tv_validate:
        // The switch from alarm to voice notifications waits for a confirmed sample, in
        // showSetupCompleteAlert.
        // TextUtils.isEmpty also treats a null selection, meaning an empty adapter, as no
        // language.
        if(TextUtils.isEmpty(((String) spLanguage.getSelectedItem()))){
          showSelectLanguageAlert();
        }else{
          validateTtsData();
        }
        break;
      case R.id.vvsf_tv_click_to_download_voice_data:
        // The boolean result is ignored here. When no install activity exists, the only trace is
        // the Crashlytics log.
        installTtsData();
        break;
      case R.id.vvsf_tv_click_to_resolve:
        // Opens the same store page as the error alert's OK button.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://play.google.com/store/apps/details?id=com.google.android.tts")));
        break;
    }
  }
}
