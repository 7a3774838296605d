/*
 * Connects the three choice rows of ActivatenotificationTypeFragment to its onViewClicked handler,
 * and later disconnects them. The constructor looks up each row in the inflated view, keeps a
 * reference to it and sets a listener that passes the tapped view to the fragment. unbind clears
 * the target and all three listeners, so the discarded views no longer call into the fragment.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivatenotificationTypeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats null as the sign that bindings were
   * already cleared.
   */
  private ActivatenotificationTypeFragment target;

  private View viewVoice;

  private View viewAlarm;

  private View viewNotification;

  @UiThread
  public ActivatenotificationTypeFragment_ViewBinding(final ActivatenotificationTypeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string is used
    // in that error.
    view = Utils.findRequiredView(source, R.id.antf_ll_voice, "method 'onViewClicked'");
    viewVoice = view;
    // A debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.antf_ll_alarm, "method 'onViewClicked'");
    viewAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.antf_ll_notification, "method 'onViewClicked'");
    viewNotification = view;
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
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewAlarm.setOnClickListener(null);
    viewAlarm = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
  }
}
