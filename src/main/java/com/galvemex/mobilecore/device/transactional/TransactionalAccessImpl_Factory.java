/*
 * Constructs TransactionalAccessImpl from five values that the caller supplies instead of pulling
 * them from providers, so the factory has no fields. get delegates to the static newInstance,
 * which calls the constructor with the arguments unchanged. create returns a single shared
 * instance held in a nested class that the JVM initializes on first use, so no locking is needed.
 */
package com.galvemex.mobilecore.device.transactional;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.sam.SamDependencies;

public final class TransactionalAccessImpl_Factory {
  /**
   * The parameter order here puts transactionScopeFactoryFactory before apiAccessManager, unlike the
   * constructor-facing create() in TransactionalAccessImplFactory_Impl.
   */
  public TransactionalAccessImpl get(SamDependencies samDependencies,
      TransactionScopeImplFactory transactionScopeFactoryFactory,
      ApiAccessManager apiAccessManager,
      DeviceImpl deviceImpl, TransactionalLogger logger) {
    // Arguments go through in the order received, so any reordering has to happen in the caller,
    // as TransactionalAccessImplFactory_Impl does.
    return newInstance(samDependencies, transactionScopeFactoryFactory, apiAccessManager, deviceImpl, logger);
  }

  public static TransactionalAccessImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * transactionScopeFactoryFactory comes second and apiAccessManager third, matching the TransactionalAccessImpl
   * constructor.
   */
  public static TransactionalAccessImpl newInstance(SamDependencies samDependencies,
      TransactionScopeImplFactory transactionScopeFactoryFactory,
      ApiAccessManager apiAccessManager,
      DeviceImpl deviceImpl, TransactionalLogger logger) {
    return new TransactionalAccessImpl(samDependencies, transactionScopeFactoryFactory, apiAccessManager, deviceImpl, logger);
  }

  /**
   * The instance is not created until create is first called, because the class initialization
   * that builds it happens only then.
   */
  private static final class InstanceHolder {
    static final TransactionalAccessImpl_Factory INSTANCE = new TransactionalAccessImpl_Factory();
  }
}
