/*
 * Produces SetConnectionOptionsOperation objects from the requirements and logger supplied by the
 * caller, plus a SamRequestPayloadCreator taken from a provider on each get call.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;

import dagger.internal.Provider;

public final class SetConnectionOptionsOperation_Factory {
  private final Provider<SamRequestPayloadCreator> payloadCreatorProvider;

  private SetConnectionOptionsOperation_Factory(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    this.payloadCreatorProvider = payloadCreatorProvider;
  }

  public SetConnectionOptionsOperation get(ConnectionRequirements requirements,
      ConnectionLogger logger) {
    // The provided payload creator goes between the two caller arguments, because the constructor
    // takes requirements, payload creator and logger in that order. The three types differ, so a
    // misplaced argument fails to compile.
    return newInstance(requirements, payloadCreatorProvider.get(), logger);
  }

  public static SetConnectionOptionsOperation_Factory create(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    return new SetConnectionOptionsOperation_Factory(payloadCreatorProvider);
  }

  public static SetConnectionOptionsOperation newInstance(
      ConnectionRequirements requirements,
      SamRequestPayloadCreator payloadCreator, ConnectionLogger logger) {
    return new SetConnectionOptionsOperation(requirements, payloadCreator, logger);
  }
}
