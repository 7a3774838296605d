/*
 * Binds a holder's icon, name and percentage fields to the matching views inside the row, and
 * nulls them on unbind. The lookups run once in the constructor, and unbind works only once; a
 * second call throws.
 */
package app.fun.adapter;

import android.view.View;
import android.widget.ImageView;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.RegularTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BatteryConsumedAppsListAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is nulled by unbind so that a later unbind can detect it.
   */
  private BatteryConsumedAppsListAdapter.SingleItemRowHolder target;

  public BatteryConsumedAppsListAdapter$SingleItemRowHolder_ViewBinding(BatteryConsumedAppsListAdapter.SingleItemRowHolder target,
      View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", BoldTextView.class);
    // Throws with the field named in the message if tv_app_percentage is missing or is not a
    // RegularTextView.
    target.tvAppPercentage = Utils.findRequiredViewAsType(source, R.id.tv_app_percentage, "field 'tvAppPercentage'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    BatteryConsumedAppsListAdapter.SingleItemRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvAppPercentage = null;
  }
}
