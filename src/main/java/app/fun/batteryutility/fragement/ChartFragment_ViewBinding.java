/*
 * Binds and releases the tab strip, pager and AdView of ChartFragment, looking each up by id in
 * the inflated layout. The constructor sets all three fields. unbind nulls them and the stored
 * target, and a second unbind throws IllegalStateException because the target is already null.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.fun.batteryutility.R;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class ChartFragment_ViewBinding implements Unbinder {
    private ChartFragment target;

    public ChartFragment_ViewBinding(ChartFragment target, View source) {
        this.target = target;

        target.tabs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cf_tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cf_viewpager, "field 'viewpager'", ViewPager.class);
        target.mAdView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cf_adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
        ChartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewpager = null;
        target.mAdView = null;
    }
}
