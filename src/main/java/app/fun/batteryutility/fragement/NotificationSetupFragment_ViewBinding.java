/*
 * Connects the fragment's validate button to onViewClicked through a click listener that ignores
 * rapid repeat taps, and undoes the connection on unbind.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationSetupFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which makes it the marker that this binding is already released.
     */
    private NotificationSetupFragment target;

    private View validateButton;

    public NotificationSetupFragment_ViewBinding(final NotificationSetupFragment target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the button id is missing from source; the text describes the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.nsf_btn_nofication_validate, "method 'onViewClicked'");
        validateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws instead of passing silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.validateButton.setOnClickListener(null);
            this.validateButton = null;
        }
    }
}
