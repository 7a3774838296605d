/*
 * Assigns TermsAndConditionsActivity's progress bar and WebView from its layout, failing if either
 * view is missing or of the wrong type. unbind sets both fields to null and forgets the target, so
 * calling it twice throws IllegalStateException.
 */
package app.fun.batteryutility.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
    private TermsAndConditionsActivity target;

    public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target, View source) {
        this.target = target;

        target.progressbar = Utils.findRequiredViewAsType(source, R.id.taca_progressbar, "field 'progressbar'", ProgressBar.class);
        target.wvTnc = Utils.findRequiredViewAsType(source, R.id.taca_wv_tnc, "field 'wvTnc'", WebView.class);
    }

    @Override
    public void unbind() {
        TermsAndConditionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressbar = null;
        target.wvTnc = null;
    }
}
