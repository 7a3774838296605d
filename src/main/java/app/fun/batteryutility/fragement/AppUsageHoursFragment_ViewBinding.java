/*
 * Fills AppUsageHoursFragment's rvApps field from the inflated layout, throwing if the id is
 * missing. unbind sets the field back to null, and a second unbind throws.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppUsageHoursFragment_ViewBinding implements Unbinder {
  private AppUsageHoursFragment target;

  public AppUsageHoursFragment_ViewBinding(
      AppUsageHoursFragment target,
      View source) {
    this.target = target;

    target.rvApps = Utils.findRequiredViewAsType(source, R.id.auhf_rv_apps, "field 'rvApps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppUsageHoursFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApps = null;
  }
}
