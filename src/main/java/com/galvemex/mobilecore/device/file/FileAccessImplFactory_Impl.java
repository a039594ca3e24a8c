/*
 * Adapts the FileAccessImplFactory interface onto a FileAccessImpl_Factory delegate. create passes
 * its three runtime arguments straight to the delegate's get and adds nothing of its own. The
 * static methods wrap one adapter in a provider so the dependency graph can inject the interface.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FileAccessImplFactory_Impl implements FileAccessImplFactory {
  /**
   * Set once at construction and used by every create call, so all FileAccessImpl objects from
   * this adapter come from the same delegate.
   */
  private final FileAccessImpl_Factory delegateFactory;

  FileAccessImplFactory_Impl(FileAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileAccessImpl create(FileDependencies fileDependencies, ApiAccessManager apiAccessManager,
      Telemetry telemetry) {
    return delegateFactory.get(fileDependencies, apiAccessManager, telemetry);
  }

  /**
   * Dagger's InstanceFactory returns the same adapter on every get, so each injection site shares
   * this one instance.
   */
  public static Provider<FileAccessImplFactory> create(FileAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FileAccessImplFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same adapter as create, but typed as Dagger's internal Provider for callers that
   * need that type.
   */
  public static dagger.internal.Provider<FileAccessImplFactory> createFactoryProvider(
      FileAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FileAccessImplFactory_Impl(delegateFactory));
  }
}
