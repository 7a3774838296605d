/*
 * Connects the ringtone label and the validate button of AlarmSetupFragment to its onViewClicked
 * handler, and fills its tvRingtone field. The constructor looks up both views, casts the label to
 * RegularTextView and sets listeners that pass the tapped view on. unbind clears the field and
 * both listeners, and it may be called only once.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.RegularTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlarmSetupFragment_ViewBinding implements Unbinder {
  private AlarmSetupFragment target;

  private View viewRingtone;

  private View viewValidate;

  @UiThread
  public AlarmSetupFragment_ViewBinding(final AlarmSetupFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.asf_tv_ringtone, "field 'tvRingtone' and method 'onViewClicked'");
    // castView checks that the found view is a RegularTextView before it is assigned. The same
    // view also gets the click listener, so the label is both the display and a button.
    target.tvRingtone = Utils.castView(view, R.id.asf_tv_ringtone, "field 'tvRingtone'", RegularTextView.class);
    viewRingtone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asf_tv_validate, "method 'onViewClicked'");
    viewValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the field can be cleared first while the fragment's tvRingtone can
    // still be reset below.
    AlarmSetupFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the label of the destroyed view.
    target.tvRingtone = null;

    viewRingtone.setOnClickListener(null);
    viewRingtone = null;
    viewValidate.setOnClickListener(null);
    viewValidate = null;
  }
}
