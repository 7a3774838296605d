/*
 * Adapter for the androidx lifecycle library that passes lifecycle events to the wrapped
 * MyApplication and calls its onStopping on ON_STOP only; a non-null logger can refuse a repeat
 * call for the same event.
 */
package app.fun.batteryutility;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  final MyApplication application;

  MyApplication_LifecycleAdapter(MyApplication application) {
    this.application = application;
  }

  @Override
  public void callMethods(
      LifecycleOwner owner,
      Lifecycle.Event event,
      boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogs = logger != null;
    // Nothing here listens for ON_ANY, so the on-any pass returns at once and leaves the
    // specific-event pass to do the work.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogs || logger.approveCall(
          "onStopping", 1)) {
        application.onStopping();
      }
      return;
    }
  }
}
