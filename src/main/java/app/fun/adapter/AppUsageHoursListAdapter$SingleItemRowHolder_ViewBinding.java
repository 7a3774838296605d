/*
 * Binds a row holder's three view fields to the views with matching IDs inside the row view, and
 * clears them again on unbind. The constructor looks each view up once, and unbind can succeed
 * only once, since a second call throws.
 */
package app.fun.adapter;

import android.view.View;
import android.widget.ImageView;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.RegularTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppUsageHoursListAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AppUsageHoursListAdapter.SingleItemRowHolder target;

  public AppUsageHoursListAdapter$SingleItemRowHolder_ViewBinding(AppUsageHoursListAdapter.SingleItemRowHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming the field if the ID is absent or the view has a different type,
    // so the row layout must contain all three views.
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", BoldTextView.class);
    target.tvAppHours = Utils.findRequiredViewAsType(source, R.id.tv_app_hours, "field 'tvAppHours'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    AppUsageHoursListAdapter.SingleItemRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvAppHours = null;
  }
}
