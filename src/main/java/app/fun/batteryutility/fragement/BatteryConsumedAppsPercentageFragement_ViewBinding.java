/*
 * Binds and releases the single RecyclerView of BatteryConsumedAppsPercentageFragement, found by
 * id in the inflated layout. unbind nulls the field and the stored target, and throws on a second
 * call because the target is then already null.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fun.batteryutility.R;

import butterknife.Unbinder;

public class BatteryConsumedAppsPercentageFragement_ViewBinding implements Unbinder {
    private BatteryConsumedAppsPercentageFragement target;

    public BatteryConsumedAppsPercentageFragement_ViewBinding(BatteryConsumedAppsPercentageFragement target, View source) {
        this.target = target;

        target.rvApps = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bcapf_rv_apps, "field 'rvApps'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BatteryConsumedAppsPercentageFragement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvApps = null;
    }
}
