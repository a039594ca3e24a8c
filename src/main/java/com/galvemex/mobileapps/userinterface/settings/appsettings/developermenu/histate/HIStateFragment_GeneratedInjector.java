/*
 * Declares one method for injecting dependencies into a HIStateFragment instance.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate;

public interface HIStateFragment_GeneratedInjector {
  void injectHIStateFragment(HIStateFragment hIStateFragment);
}
