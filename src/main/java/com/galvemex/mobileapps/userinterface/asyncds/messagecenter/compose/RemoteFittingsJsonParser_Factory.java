/*
 * Dagger factory for RemoteFittingsJsonParser, which has no dependencies.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import dagger.internal.Factory;

public final class RemoteFittingsJsonParser_Factory implements Factory<RemoteFittingsJsonParser> {
  @Override
  public RemoteFittingsJsonParser get() {
    return newInstance();
  }

  /**
   * Returns one shared factory held in a lazily initialised holder class. The factory has no
   * state, yet each get still builds a new parser.
   */
  public static RemoteFittingsJsonParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteFittingsJsonParser newInstance() {
    return new RemoteFittingsJsonParser();
  }

  private static final class InstanceHolder {
    static final RemoteFittingsJsonParser_Factory INSTANCE = new RemoteFittingsJsonParser_Factory();
  }
}
