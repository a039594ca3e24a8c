package com.galvemex.mobilecore.device.transactional;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.sam.SamDependencies;

/**
 * Holds no state, so one shared instance is reused. get() and newInstance() build a new
 * TransactionalAccessImpl on every call.
 */
public final class TransactionalAccessImpl_Factory {
  /**
   * The parameter order here puts scopeFactory before apiAccessManager, unlike the
   * constructor-facing create() in TransactionalAccessImplFactory_Impl.
   */
  public TransactionalAccessImpl get(SamDependencies samDependencies,
      TransactionScopeImplFactory scopeFactory,
      ApiAccessManager apiAccessManager,
      DeviceImpl device, TransactionalLogger logger) {
    return newInstance(samDependencies, scopeFactory, apiAccessManager, device, logger);
  }

  public static TransactionalAccessImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * scopeFactory comes second and apiAccessManager third, matching the TransactionalAccessImpl
   * constructor.
   */
  public static TransactionalAccessImpl newInstance(SamDependencies samDependencies,
      TransactionScopeImplFactory scopeFactory,
      ApiAccessManager apiAccessManager,
      DeviceImpl device, TransactionalLogger logger) {
    return new TransactionalAccessImpl(samDependencies, scopeFactory, apiAccessManager, device, logger);
  }

  private static final class InstanceHolder {
    static final TransactionalAccessImpl_Factory INSTANCE = new TransactionalAccessImpl_Factory();
  }
}
