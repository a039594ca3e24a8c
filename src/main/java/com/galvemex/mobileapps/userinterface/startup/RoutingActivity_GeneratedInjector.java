/*
 * Declares the hook a component implements to inject a RoutingActivity's fields.
 */
package com.galvemex.mobileapps.userinterface.startup;

public interface RoutingActivity_GeneratedInjector {
  void injectRoutingActivity(RoutingActivity routingActivity);
}
