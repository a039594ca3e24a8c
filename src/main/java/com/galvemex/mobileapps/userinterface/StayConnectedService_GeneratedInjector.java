/*
 * Declares a method that fills a StayConnectedService's injected dependencies.
 */
package com.galvemex.mobileapps.userinterface;

public interface StayConnectedService_GeneratedInjector {
  void injectStayConnectedService(StayConnectedService stayConnectedService);
}
