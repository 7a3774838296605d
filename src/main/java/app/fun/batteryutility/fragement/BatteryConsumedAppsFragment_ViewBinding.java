/*
 * Binds and releases the tab strip and pager of BatteryConsumedAppsFragment, looking each up by id
 * in the inflated layout. The constructor fills both fields. unbind clears them and may run only
 * once, because a second call finds target null and throws.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.fun.batteryutility.R;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

public class BatteryConsumedAppsFragment_ViewBinding implements Unbinder {
    private BatteryConsumedAppsFragment target;

    public BatteryConsumedAppsFragment_ViewBinding(BatteryConsumedAppsFragment target, View source) {
        this.target = target;

        target.tabs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bcaf_tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bcaf_viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BatteryConsumedAppsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewpager = null;
    }
}
