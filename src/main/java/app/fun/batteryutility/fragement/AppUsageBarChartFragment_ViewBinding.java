/*
 * Wires an AppUsageBarChartFragment to its inflated layout. The constructor looks up each period
 * label, each indicator view and the bar chart by id and stores them in the fragment's fields. It
 * then attaches a click listener to each of five period rows, and each listener forwards the
 * tapped view to the fragment's onViewClicked. unbind reverses this by nulling the fragment's
 * fields and detaching the row listeners, and it may be called only once per binding.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

public class AppUsageBarChartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AppUsageBarChartFragment target;

  /**
   * Row views are kept here so unbind can remove their listeners, since the fragment has no fields
   * for them.
   */
  private View ll7d;

  private View ll1m;

  private View ll3m;

  private View ll6m;

  private View ll1y;

  public AppUsageBarChartFragment_ViewBinding(
      final AppUsageBarChartFragment fragment,
      View source) {
    this.target = fragment;

    // Each lookup throws if the id is missing from source, and the quoted text names the field in
    // that error message.
    fragment.tv7d = Utils.findRequiredViewAsType(source, R.id.aubcf_tv_7d, "field 'tv7d'", BoldTextView.class);
    fragment.view0 = Utils.findRequiredView(source, R.id.aubcf_view0, "field 'view0'");
    fragment.tv1m = Utils.findRequiredViewAsType(source, R.id.aubcf_tv_1m, "field 'tv1m'", BoldTextView.class);
    fragment.view1 = Utils.findRequiredView(source, R.id.aubcf_view1, "field 'view1'");
    fragment.tv3m = Utils.findRequiredViewAsType(source, R.id.aubcf_tv_3m, "field 'tv3m'", BoldTextView.class);
    fragment.view2 = Utils.findRequiredView(source, R.id.aubcf_view2, "field 'view2'");
    fragment.tv6m = Utils.findRequiredViewAsType(source, R.id.aubcf_tv_6m, "field 'tv6m'", BoldTextView.class);
    fragment.view3 = Utils.findRequiredView(source, R.id.aubcf_view3, "field 'view3'");
    fragment.tv1y = Utils.findRequiredViewAsType(source, R.id.aubcf_tv_1y, "field 'tv1y'", BoldTextView.class);
    fragment.view4 = Utils.findRequiredView(source, R.id.aubcf_view4, "field 'view4'");
    fragment.histCombinedBarBatteryLevelGraph = Utils.findRequiredViewAsType(source, R.id.aubcf_histCombinedBarBatteryLevelGraph, "field 'histCombinedBarBatteryLevelGraph'", BarChart.class);
    View view;
    // The same local is reused for each of the five rows. Each row gets its own listener, but all
    // of them call the single onViewClicked method, which must tell the rows apart from the passed
    // view.
    view = Utils.findRequiredView(source, R.id.aubcf_ll_7d, "method 'onViewClicked'");
    this.ll7d = view;
    // The debouncing listener suppresses rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aubcf_ll_1m, "method 'onViewClicked'");
    this.ll1m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aubcf_ll_3m, "method 'onViewClicked'");
    this.ll3m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aubcf_ll_6m, "method 'onViewClicked'");
    this.ll6m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aubcf_ll_1y, "method 'onViewClicked'");
    this.ll1y = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppUsageBarChartFragment target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv7d = null;
    target.view0 = null;
    target.tv1m = null;
    target.view1 = null;
    target.tv3m = null;
    target.view2 = null;
    target.tv6m = null;
    target.view3 = null;
    target.tv1y = null;
    target.view4 = null;
    target.histCombinedBarBatteryLevelGraph = null;

    // Detaching the listeners drops the references that each anonymous listener holds to the
    // fragment.
    ll7d.setOnClickListener(null);
    ll7d = null;
    ll1m.setOnClickListener(null);
    ll1m = null;
    ll3m.setOnClickListener(null);
    ll3m = null;
    ll6m.setOnClickListener(null);
    ll6m = null;
    ll1y.setOnClickListener(null);
    ll1y = null;
  }
}
