/*
 * Connects HelpFaqFragment's annotated fields and click method to the views of an inflated layout,
 * and later disconnects them. The constructor looks up each icon, answer layout and the ad view by
 * id and writes them straight into the fragment's fields. It then finds the fifteen row views,
 * keeps each one in a helpRow field, and gives it a debouncing listener that forwards to
 * onViewClicked. unbind, reached through the Unbinder the fragment stores, nulls the fragment's
 * fields and detaches every row listener. The target field doubles as the bound flag, so each
 * binding can be unbound only once.
 */
package app.fun.batteryutility.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

/**
 * Implements ButterKnife's Unbinder, which lets the fragment release all bindings through one
 * unbind() call without knowing this class's fields.
 */
public class HelpFaqFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses a null value to detect, and reject, a
   * second call.
   */
  private HelpFaqFragment target;

  /**
   * The row views are kept only here, not in the fragment, so unbind() can still reach them to
   * remove their listeners. helpRow1 to helpRow15 pair with row ids hff_rl_help1 to hff_rl_help15.
   */
  private View helpRow1;

  private View helpRow2;

  private View helpRow3;

  private View helpRow4;

  private View helpRow5;

  private View helpRow6;

  private View helpRow7;

  private View helpRow8;

  private View helpRow9;

  private View helpRow10;

  private View helpRow11;

  private View helpRow12;

  private View helpRow13;

  private View helpRow14;

  private View helpRow15;

  /**
   * source is the root view returned by inflation. Every lookup is a required one, so a layout
   * missing any of these ids, or holding one with the wrong view type, fails here during
   * onCreateView rather than later on a click. The quoted string names the field or method in that
   * failure.
   */
  public HelpFaqFragment_ViewBinding(final HelpFaqFragment target, View source) {
    this.target = target;

    // Reused for each of the fifteen rows, and each row is copied into its helpRow field before
    // the variable is overwritten.
    View view;
    // Writes directly into the fragment's package-visible fields, which is why those fields cannot
    // be private.
    target.ivHelp1 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_1, "field 'ivHelp1'", ImageView.class);
    target.viewHelp1 = Utils.findRequiredViewAsType(source, R.id.hff_view_help1, "field 'viewHelp1'", LinearLayout.class);
    target.ivHelp2 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_2, "field 'ivHelp2'", ImageView.class);
    target.viewHelp2 = Utils.findRequiredViewAsType(source, R.id.hff_view_help2, "field 'viewHelp2'", LinearLayout.class);
    target.ivHelp3 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_3, "field 'ivHelp3'", ImageView.class);
    target.viewHelp3 = Utils.findRequiredViewAsType(source, R.id.hff_view_help3, "field 'viewHelp3'", LinearLayout.class);
    target.ivHelp4 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_4, "field 'ivHelp4'", ImageView.class);
    target.viewHelp4 = Utils.findRequiredViewAsType(source, R.id.hff_view_help4, "field 'viewHelp4'", LinearLayout.class);
    target.ivHelp5 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_5, "field 'ivHelp5'", ImageView.class);
    target.viewHelp5 = Utils.findRequiredViewAsType(source, R.id.hff_view_help5, "field 'viewHelp5'", LinearLayout.class);
    target.ivHelp6 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_6, "field 'ivHelp6'", ImageView.class);
    target.viewHelp6 = Utils.findRequiredViewAsType(source, R.id.hff_view_help6, "field 'viewHelp6'", LinearLayout.class);
    target.ivHelp7 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_7, "field 'ivHelp7'", ImageView.class);
    target.viewHelp7 = Utils.findRequiredViewAsType(source, R.id.hff_view_help7, "field 'viewHelp7'", LinearLayout.class);
    target.ivHelp8 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_8, "field 'ivHelp8'", ImageView.class);
    target.viewHelp8 = Utils.findRequiredViewAsType(source, R.id.hff_view_help8, "field 'viewHelp8'", LinearLayout.class);
    target.ivHelp9 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_9, "field 'ivHelp9'", ImageView.class);
    target.viewHelp9 = Utils.findRequiredViewAsType(source, R.id.hff_view_help9, "field 'viewHelp9'", LinearLayout.class);
    target.ivHelp10 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_10, "field 'ivHelp10'", ImageView.class);
    target.viewHelp10 = Utils.findRequiredViewAsType(source, R.id.hff_view_help10, "field 'viewHelp10'", LinearLayout.class);
    target.ivHelp11 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_11, "field 'ivHelp11'", ImageView.class);
    target.viewHelp11 = Utils.findRequiredViewAsType(source, R.id.hff_view_help11, "field 'viewHelp11'", LinearLayout.class);
    target.ivHelp12 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_12, "field 'ivHelp12'", ImageView.class);
    target.viewHelp12 = Utils.findRequiredViewAsType(source, R.id.hff_view_help12, "field 'viewHelp12'", LinearLayout.class);
    target.ivHelp13 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_13, "field 'ivHelp13'", ImageView.class);
    target.viewHelp13 = Utils.findRequiredViewAsType(source, R.id.hff_view_help13, "field 'viewHelp13'", LinearLayout.class);
    target.ivHelp14 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_14, "field 'ivHelp14'", ImageView.class);
    target.viewHelp14 = Utils.findRequiredViewAsType(source, R.id.hff_view_help14, "field 'viewHelp14'", LinearLayout.class);
    target.ivHelp15 = Utils.findRequiredViewAsType(source, R.id.hff_iv_help_15, "field 'ivHelp15'", ImageView.class);
    target.viewHelp15 = Utils.findRequiredViewAsType(source, R.id.hff_view_help15, "field 'viewHelp15'", LinearLayout.class);
    // The ad view goes through the same required, typed lookup, so the layout must contain an
    // AdView under hff_adView.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.hff_adView, "field 'mAdView'", AdView.class);
    // Row views are found without a type check because only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.hff_rl_help1, "method 'onViewClicked'");
    helpRow1 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable post
    // has run. A fast double tap therefore toggles an entry once instead of opening and closing it
    // straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so forwarding does not depend on
        // the field that unbind() clears. unbind() removes these listeners instead.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help2, "method 'onViewClicked'");
    helpRow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help3, "method 'onViewClicked'");
    helpRow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help4, "method 'onViewClicked'");
    helpRow4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help5, "method 'onViewClicked'");
    helpRow5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help6, "method 'onViewClicked'");
    helpRow6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help7, "method 'onViewClicked'");
    helpRow7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help8, "method 'onViewClicked'");
    helpRow8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help9, "method 'onViewClicked'");
    helpRow9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help10, "method 'onViewClicked'");
    helpRow10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help11, "method 'onViewClicked'");
    helpRow11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help12, "method 'onViewClicked'");
    helpRow12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help13, "method 'onViewClicked'");
    helpRow13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hff_rl_help14, "method 'onViewClicked'");
    helpRow14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last row. It has the same shape as the fourteen above, and each row's listener calls the one
    // shared onViewClicked, which tells rows apart by view id.
    view = Utils.findRequiredView(source, R.id.hff_rl_help15, "method 'onViewClicked'");
    helpRow15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Called from the fragment's onDestroyView, and legal only once per binding.
   */
  @Override
  public void unbind() {
    HelpFaqFragment target = this.target;
    // A second call finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the flag is set even if a later step fails.
    this.target = null;

    // Nulls every view field the constructor set, so the fragment keeps no references to a
    // destroyed view hierarchy.
    target.ivHelp1 = null;
    target.viewHelp1 = null;
    target.ivHelp2 = null;
    target.viewHelp2 = null;
    target.ivHelp3 = null;
    target.viewHelp3 = null;
    target.ivHelp4 = null;
    target.viewHelp4 = null;
    target.ivHelp5 = null;
    target.viewHelp5 = null;
    target.ivHelp6 = null;
    target.viewHelp6 = null;
    target.ivHelp7 = null;
    target.viewHelp7 = null;
    target.ivHelp8 = null;
    target.viewHelp8 = null;
    target.ivHelp9 = null;
    target.viewHelp9 = null;
    target.ivHelp10 = null;
    target.viewHelp10 = null;
    target.ivHelp11 = null;
    target.viewHelp11 = null;
    target.ivHelp12 = null;
    target.viewHelp12 = null;
    target.ivHelp13 = null;
    target.viewHelp13 = null;
    target.ivHelp14 = null;
    target.viewHelp14 = null;
    target.ivHelp15 = null;
    target.viewHelp15 = null;
    target.mAdView = null;

    // Detaches each row's listener and then drops the row reference. Without this, the listeners,
    // which hold the fragment, would stay on views that may outlive the binding.
    helpRow1.setOnClickListener(null);
    helpRow1 = null;
    helpRow2.setOnClickListener(null);
    helpRow2 = null;
    helpRow3.setOnClickListener(null);
    helpRow3 = null;
    helpRow4.setOnClickListener(null);
    helpRow4 = null;
    helpRow5.setOnClickListener(null);
    helpRow5 = null;
    helpRow6.setOnClickListener(null);
    helpRow6 = null;
    helpRow7.setOnClickListener(null);
    helpRow7 = null;
    helpRow8.setOnClickListener(null);
    helpRow8 = null;
    helpRow9.setOnClickListener(null);
    helpRow9 = null;
    helpRow10.setOnClickListener(null);
    helpRow10 = null;
    helpRow11.setOnClickListener(null);
    helpRow11 = null;
    helpRow12.setOnClickListener(null);
    helpRow12 = null;
    helpRow13.setOnClickListener(null);
    helpRow13 = null;
    helpRow14.setOnClickListener(null);
    helpRow14 = null;
    // Final row, so after this no listener from this binding remains on any row view.
    helpRow15.setOnClickListener(null);
    helpRow15 = null;
  }
}
