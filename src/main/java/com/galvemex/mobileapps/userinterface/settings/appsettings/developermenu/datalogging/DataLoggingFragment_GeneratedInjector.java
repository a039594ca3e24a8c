/*
 * Declares the hook that supplies dependencies to a DataLoggingFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging;

public interface DataLoggingFragment_GeneratedInjector {
  void injectDataLoggingFragment(DataLoggingFragment dataLoggingFragment);
}
