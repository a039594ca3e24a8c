/*
 * Builds TransactionScopeImpl objects from a SamDependencies and an InternalFileAccess that the
 * caller passes in, so the factory keeps no fields. get forwards to the static newInstance, which
 * calls the constructor. create hands out one shared factory from a nested holder class.
 */
package com.galvemex.mobilecore.device.transactional;

import com.galvemex.mobilecore.device.file.InternalFileAccess;
import com.galvemex.mobilecore.device.sam.SamDependencies;

public final class TransactionScopeImpl_Factory {
  public TransactionScopeImpl get(SamDependencies samDependencies,
      InternalFileAccess internalFileAccess) {
    return newInstance(samDependencies, internalFileAccess);
  }

  public static TransactionScopeImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionScopeImpl newInstance(SamDependencies samDependencies,
      InternalFileAccess internalFileAccess) {
    return new TransactionScopeImpl(samDependencies, internalFileAccess);
  }

  /**
   * The JVM initializes this holder on the first call to create, which gives one lazily built
   * instance without explicit locking.
   */
  private static final class InstanceHolder {
    static final TransactionScopeImpl_Factory INSTANCE = new TransactionScopeImpl_Factory();
  }
}
