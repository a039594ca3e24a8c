/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.galvemex.mobileapps.userinterface;

public final class Application_ComponentTreeDeps {}
