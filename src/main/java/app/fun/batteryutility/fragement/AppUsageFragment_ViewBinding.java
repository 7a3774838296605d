/*
 * Fills AppUsageFragment's tabs and viewpager fields from the inflated layout, throwing if either
 * id is missing. unbind nulls them again, and a second call throws.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class AppUsageFragment_ViewBinding implements Unbinder {
  private AppUsageFragment target;

  public AppUsageFragment_ViewBinding(
      AppUsageFragment target,
      View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.auf_tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.auf_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppUsageFragment target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}
