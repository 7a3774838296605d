/*
 * A screen with one button that posts a sample notification through the application object and
 * then asks the user whether to switch notifications off. On "yes", both the notification alarm
 * setting and the voice notification setting are saved as false, and NavigationActivity is opened.
 * onCreateView binds the button click to onViewClicked, and onDestroyView releases that binding.
 */
package app.fun.batteryutility.fragement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;

import com.crashlytics.android.Crashlytics;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class NotificationSetupFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, so onCreateView must run first or
     * unbind() would be called on null.
     */
    Unbinder unbinder;

    /**
     * Static, so every instance of this fragment shares the same helper.
     */
    private static PreferenceHelper settings = new PreferenceHelper();

    private int mode = 1;


    /**
     * Asks the user to confirm; on "yes" both notification settings are switched off
     * and the navigation screen is opened.
     */
    private void showNotificationConfirmationAlert() {
        try {
            // Nothing is shown when getActivity() returns null. The try only covers posting the Runnable;
            // exceptions thrown later inside run() are not caught here.
            if (getActivity() != null) {
                // Moves dialog creation onto the main thread. getContext() and getActivity() are
                // read only when run() executes, not when it is posted.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
                        builder.setMessage(MyApplication.getInstance().getString(R.string.notification_confirmation_alert))
                                .setCancelable(true).setNegativeButton(MyApplication.getInstance().getString(R.string.alert_message_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(MyApplication.getInstance().getString(R.string.alert_message_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Both settings are written before the navigation screen starts,
                                // so that screen already sees them switched off.
                                settings.setNotificationAlarmSetting(MyApplication.getInstance(), false);
                                settings.setVoiceNotificationSetting(MyApplication.getInstance(), false);

                                Intent i = new Intent(getContext(), NavigationActivity.class);
                                startActivity(i);
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        CommonUtil.applyDialogTypeface(getActivity(), dialog);


                    }
                });


            }
        }catch (Exception ex) {
            // The user sees nothing when this fails; the report keeps the original exception as
            // its cause.
            Crashlytics.logException(new Exception("MyApplicationshowAlarmConfirmationAlert() error", ex));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification_setup, container, false);
        // Registers the validate button's click handler, and keeps the returned Unbinder so
        // onDestroyView can remove it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the button's click listener; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.nsf_btn_nofication_validate)
    public void onViewClicked() {

        // The sample notification is posted before the dialog opens, so the user can check whether
        // it appeared before answering.
        MyApplication.getInstance().showNotification(MyApplication.getInstance().getString(R.string.textnotification_sample_message));
        showNotificationConfirmationAlert();

    }
}
