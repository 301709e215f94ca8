/*
 * Routes lifecycle events to a StartAppAdsActivity: ON_START calls onMoveToForeground and ON_STOP
 * calls onMoveToBackground. When a logger is present, a call runs only if its approveCall allows
 * it; other events are ignored.
 */
package com.quanotra.basemodule.activities;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for LifecycleObserver StartAppAdsActivity.
 */
public class StartAppAdsActivity_LifecycleAdapter implements GeneratedAdapter {
  final StartAppAdsActivity mReceiver;

  StartAppAdsActivity_LifecycleAdapter(StartAppAdsActivity receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean
      onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The activity has no any-event methods, so the any-event pass does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
        mReceiver.onMoveToBackground();
      }
      return;
    }
  }
}
