/*
 * Declares the Dagger entry point that fills a DataSharingFragment's dependencies.
 */
package com.galvemex.mobileapps.userinterface.introduction;

public interface DataSharingFragment_GeneratedInjector {

    void injectDataSharingFragment(
            DataSharingFragment dataSharingFragment);

}
