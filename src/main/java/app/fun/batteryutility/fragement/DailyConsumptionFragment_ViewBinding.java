/*
 * Assigns DailyConsumptionFragment's tvDate and dailyBatteryGraph fields from the inflated layout,
 * and sets them back to null on unbind.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.MediumTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class DailyConsumptionFragment_ViewBinding implements Unbinder {
  private DailyConsumptionFragment target;

  /**
   * findRequiredViewAsType fails if either ID is missing from the source view or has another view
   * type.
   */
  public DailyConsumptionFragment_ViewBinding(DailyConsumptionFragment target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.dcf_tv_date, "field 'tvDate'", MediumTextView.class);
    target.dailyBatteryGraph = Utils.findRequiredViewAsType(source, R.id.dcf_dailyBatteryGraph, "field 'dailyBatteryGraph'", LineChart.class);
  }

  @Override
  public void unbind() {
    DailyConsumptionFragment target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.dailyBatteryGraph = null;
  }
}
