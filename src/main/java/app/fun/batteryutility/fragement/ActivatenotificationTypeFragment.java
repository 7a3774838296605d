/*
 * Inflates the notification-type chooser, binds it with ButterKnife, and turns taps on its three
 * rows into page changes on the host activity's pager. Binding is created in onCreateView and
 * released in onDestroyView, so taps are handled only while the view exists.
 */
package app.fun.batteryutility.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.ActivateNotificationTypeActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class ActivatenotificationTypeFragment extends Fragment {

    /**
     * Set in onCreateView and used in onDestroyView, so onCreateView must have run before the view
     * is destroyed or unbind fails on null.
     */
    Unbinder unbinder;

    public ActivatenotificationTypeFragment() {
        // Obligatoire vide public constructeur
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.antf_ll_voice, R.id.antf_ll_alarm, R.id.antf_ll_notification})
    public void onViewClicked(View view) {
        // Voice moves the pager to page 1, alarm to page 2 and notification to page 3; under any
        // host other than ActivateNotificationTypeActivity the tap does nothing.
        switch (view.getId()) {
            case R.id.antf_ll_voice:
                if (getActivity() instanceof ActivateNotificationTypeActivity)
                    ((ActivateNotificationTypeActivity) getActivity()).mPager.setCurrentItem(1);
                break;
            case R.id.antf_ll_alarm:
                if (getActivity() instanceof ActivateNotificationTypeActivity)
                    ((ActivateNotificationTypeActivity) getActivity()).mPager.setCurrentItem(2);
                break;
            case R.id.antf_ll_notification:
                if (getActivity() instanceof ActivateNotificationTypeActivity)
                    ((ActivateNotificationTypeActivity) getActivity()).mPager.setCurrentItem(3);
                break;
        }
    }
}
