/*
 * A ButterKnife binder for ValidateVoiceSetupFragment. Its constructor looks up the two bound
 * fields and the three clickable views in the inflated layout, assigns the fields into the
 * fragment and routes every click to onViewClicked. unbind undoes all of this once.
 */
package app.fun.batteryutility.fragement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;

import app.fun.batteryutility.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ValidateVoiceSetupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared and makes a second unbind throw.
   */
  private ValidateVoiceSetupFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View validateView;

  private View clickToResolveView;

  private View downloadVoiceDataView;

  public ValidateVoiceSetupFragment_ViewBinding(final ValidateVoiceSetupFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // error message names the field.
    target.viewClickToResolve =
        Utils.findRequiredViewAsType(source, R.id.vvsf_view_click_to_resolve, "field 'viewClickToResolve'",
            RelativeLayout.class);
    target.spLanguage = Utils.findRequiredViewAsType(source, R.id.vvsf_sp_language, "field 'spLanguage'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.vvsf_tv_validate, "method 'onViewClicked'");
    validateView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after one it just
    // handled, so a double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vvsf_tv_click_to_resolve, "method 'onViewClicked'");
    clickToResolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vvsf_tv_click_to_download_voice_data, "method 'onViewClicked'");
    downloadVoiceDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateVoiceSetupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClickToResolve = null;
    target.spLanguage = null;

    // Removing the listeners means these views no longer hold the fragment through the anonymous
    // classes.
    validateView.setOnClickListener(null);
    validateView = null;
    clickToResolveView.setOnClickListener(null);
    clickToResolveView = null;
    downloadVoiceDataView.setOnClickListener(null);
    downloadVoiceDataView = null;
  }
}
