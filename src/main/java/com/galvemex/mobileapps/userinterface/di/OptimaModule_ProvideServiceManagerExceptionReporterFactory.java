package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ServiceManagerExceptionReporter from OptimaModule.INSTANCE. It takes no inputs and
 * holds no state, so create() returns one shared factory instance from InstanceHolder.
 */
public final class OptimaModule_ProvideServiceManagerExceptionReporterFactory implements Factory<ServiceManagerExceptionReporter> {
  @Override
  public ServiceManagerExceptionReporter get() {
    // The reporter is not cached; each call asks the module again.
    return provideServiceManagerExceptionReporter();
  }

  public static OptimaModule_ProvideServiceManagerExceptionReporterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServiceManagerExceptionReporter provideServiceManagerExceptionReporter() {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(OptimaModule.INSTANCE.provideServiceManagerExceptionReporter());
  }

  /**
   * Created once, lazily, when the JVM first initializes this holder.
   */
  private static final class InstanceHolder {
    static final OptimaModule_ProvideServiceManagerExceptionReporterFactory INSTANCE = new OptimaModule_ProvideServiceManagerExceptionReporterFactory();
  }
}
