/*
 * Connects HistoricalConsumptionFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields, then gives the four period tabs
 * click listeners that forward to onViewClicked. unbind reverses this by nulling those fields and
 * removing the listeners, and it can be called only once.
 */
package app.fun.batteryutility.fragement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.MediumTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;

public class HistoricalConsumptionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HistoricalConsumptionFragment target;

  /**
   * The four tab views are kept so that unbind can remove their click listeners.
   */
  private View viewOneMonth;

  private View viewThreeMonths;

  private View viewSixMonths;

  private View viewOneYear;

  /**
   * source is the root of the inflated layout. findRequiredView throws if an id is absent, and the
   * quoted text names the field or method in that error.
   */
  public HistoricalConsumptionFragment_ViewBinding(final HistoricalConsumptionFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv1m = Utils.findRequiredViewAsType(source, R.id.hcf_tv_1m, "field 'tv1m'", BoldTextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.hcf_view1, "field 'view1'");
    target.tv3m = Utils.findRequiredViewAsType(source, R.id.hcf_tv_3m, "field 'tv3m'", BoldTextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.hcf_view2, "field 'view2'");
    target.tv6m = Utils.findRequiredViewAsType(source, R.id.hcf_tv_6m, "field 'tv6m'", BoldTextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.hcf_view3, "field 'view3'");
    target.tv1y = Utils.findRequiredViewAsType(source, R.id.hcf_tv_1y, "field 'tv1y'", BoldTextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.hcf_view4, "field 'view4'");
    target.llContainerBatteryAlert = Utils.findRequiredViewAsType(source, R.id.hcf_ll_container_battery_alert, "field 'llContainerBatteryAlert'", LinearLayout.class);
    target.pbChargingBatteryAlert = Utils.findRequiredViewAsType(source, R.id.hcf_pb_charging_battery_alert, "field 'pbChargingBatteryAlert'", ProgressBar.class);
    target.pbLowBatteryAlert = Utils.findRequiredViewAsType(source, R.id.hcf_pb_low_battery_alert, "field 'pbLowBatteryAlert'", ProgressBar.class);
    target.tvChargingBatteryAlert = Utils.findRequiredViewAsType(source, R.id.hcf_tv_charging_battery_alert, "field 'tvChargingBatteryAlert'", MediumTextView.class);
    target.tvLowBatteryAlert = Utils.findRequiredViewAsType(source, R.id.hcf_tv_low_battery_alert, "field 'tvLowBatteryAlert'", MediumTextView.class);
    target.textViewHistChartLabel = Utils.findRequiredViewAsType(source, R.id.hcf_textViewHistChartLabel, "field 'textViewHistChartLabel'", BoldTextView.class);
    target.histCombinedBarBatteryLevelGraph = Utils.findRequiredViewAsType(source, R.id.hcf_histCombinedBarBatteryLevelGraph, "field 'histCombinedBarBatteryLevelGraph'", CombinedChart.class);
    target.cardChart = Utils.findRequiredViewAsType(source, R.id.hcf_card_chart, "field 'cardChart'", CardView.class);
    view = Utils.findRequiredView(source, R.id.hcf_ll_1m, "method 'onViewClicked'");
    viewOneMonth = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, since onViewClicked picks the period by switching on
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hcf_ll_3m, "method 'onViewClicked'");
    viewThreeMonths = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hcf_ll_6m, "method 'onViewClicked'");
    viewSixMonths = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hcf_ll_1y, "method 'onViewClicked'");
    viewOneYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this runs, every bound field on the fragment is null, so no fragment code may touch
   * those views until a new bind.
   */
  @Override
  public void unbind() {
    HistoricalConsumptionFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1m = null;
    target.view1 = null;
    target.tv3m = null;
    target.view2 = null;
    target.tv6m = null;
    target.view3 = null;
    target.tv1y = null;
    target.view4 = null;
    target.llContainerBatteryAlert = null;
    target.pbChargingBatteryAlert = null;
    target.pbLowBatteryAlert = null;
    target.tvChargingBatteryAlert = null;
    target.tvLowBatteryAlert = null;
    target.textViewHistChartLabel = null;
    target.histCombinedBarBatteryLevelGraph = null;
    target.cardChart = null;

    // Removing each listener drops the reference from the tab view back to the fragment, then the
    // stored view is released.
    viewOneMonth.setOnClickListener(null);
    viewOneMonth = null;
    viewThreeMonths.setOnClickListener(null);
    viewThreeMonths = null;
    viewSixMonths.setOnClickListener(null);
    viewSixMonths = null;
    viewOneYear.setOnClickListener(null);
    viewOneYear = null;
  }
}
