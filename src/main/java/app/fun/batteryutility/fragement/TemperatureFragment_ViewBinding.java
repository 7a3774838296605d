/*
 * Connects TemperatureFragment's annotated fields to views in the inflated layout and routes
 * clicks on the four period rows to onViewClicked. The constructor does all lookups and listener
 * setup. unbind reverses it by clearing the fields and listeners, and it can run only once per
 * instance.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.RegularTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class TemperatureFragment_ViewBinding implements Unbinder {
  private TemperatureFragment target;

  /**
   * The four clickable rows are kept so that unbind can remove their listeners.
   */
  private View viewOneMonth;

  private View viewThreeMonths;

  private View viewSixMonths;

  private View viewOneYear;

  public TemperatureFragment_ViewBinding(final TemperatureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw, naming the field or method, when the id
    // is missing from source, so the layout must contain every id used here.
    target.dailyBatteryGraph = Utils.findRequiredViewAsType(source, R.id.tf_dailyBatteryGraph, "field 'dailyBatteryGraph'", LineChart.class);
    target.tcfTv1m = Utils.findRequiredViewAsType(source, R.id.tcf_tv_1m, "field 'tcfTv1m'", BoldTextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.tcf_view1, "field 'view1'");
    target.tcfTv3m = Utils.findRequiredViewAsType(source, R.id.tcf_tv_3m, "field 'tcfTv3m'", BoldTextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.tcf_view2, "field 'view2'");
    target.tcfTv6m = Utils.findRequiredViewAsType(source, R.id.tcf_tv_6m, "field 'tcfTv6m'", BoldTextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.tcf_view3, "field 'view3'");
    target.tcfTv1y = Utils.findRequiredViewAsType(source, R.id.tcf_tv_1y, "field 'tcfTv1y'", BoldTextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.tcf_view4, "field 'view4'");
    target.tcfTextViewHistChartLabel = Utils.findRequiredViewAsType(source, R.id.tcf_textViewHistChartLabel, "field 'tcfTextViewHistChartLabel'", BoldTextView.class);
    target.tcfTextViewNoteSection2 = Utils.findRequiredViewAsType(source, R.id.tcf_note_section2, "field 'tcfTextViewNoteSection2'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.tcf_ll_1m, "method 'onViewClicked'");
    viewOneMonth = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tcf_ll_3m, "method 'onViewClicked'");
    viewThreeMonths = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tcf_ll_6m, "method 'onViewClicked'");
    viewSixMonths = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tcf_ll_1y, "method 'onViewClicked'");
    viewOneYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TemperatureFragment target = this.target;
    // The target is cleared before anything else, so a second call fails this check and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailyBatteryGraph = null;
    target.tcfTv1m = null;
    target.view1 = null;
    target.tcfTv3m = null;
    target.view2 = null;
    target.tcfTv6m = null;
    target.view3 = null;
    target.tcfTv1y = null;
    target.view4 = null;
    target.tcfTextViewHistChartLabel = null;
    target.tcfTextViewNoteSection2 = null;

    // Listeners are removed before the references are dropped, so the rows no longer call back
    // into the fragment.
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
