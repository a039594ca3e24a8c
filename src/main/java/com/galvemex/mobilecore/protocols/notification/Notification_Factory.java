/*
 * Creates Notification objects bound to the caller's coroutine scope. The factory itself is
 * stateless and is exposed through create as one lazily initialized instance.
 */
package com.galvemex.mobilecore.protocols.notification;

import kotlinx.coroutines.CoroutineScope;

public final class Notification_Factory {
  public Notification get(final CoroutineScope scope) {
    return newInstance(scope);
  }

  public static Notification_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Notification newInstance(final CoroutineScope scope) {
    return new Notification(scope);
  }

  private static final class InstanceHolder {
    static final Notification_Factory INSTANCE = new Notification_Factory();
  }
}
