/*
 * Connects PrivacyPolicyActivity's WebView and progress bar fields to the views in its layout and
 * clears them again. The constructor fills both, failing if a view is missing or of another type.
 * unbind nulls them and drops the target, so a second unbind throws IllegalStateException.
 */
package app.fun.batteryutility.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        this.target = target;

        target.wvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.pva_wv_privacy_policy, "field 'wvPrivacyPolicy'", WebView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.pva_progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvPrivacyPolicy = null;
        target.progressbar = null;
    }
}
