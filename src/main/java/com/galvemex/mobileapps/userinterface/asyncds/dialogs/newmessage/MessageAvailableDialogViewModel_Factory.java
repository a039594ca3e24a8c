/*
 * Builds MessageAvailableDialogViewModel instances for Dagger around an AdsWorkflow, the same type
 * that AdsWorkflow_Factory produces. get reads the workflow from the stored provider and passes it
 * to newInstance, which calls the view model constructor. create builds a new factory on every
 * call.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage;

import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageAvailableDialogViewModel_Factory implements Factory<MessageAvailableDialogViewModel> {
  private final Provider<AdsWorkflow> adsWorkflowProvider;

  public MessageAvailableDialogViewModel_Factory(Provider<AdsWorkflow> adsWorkflowProvider) {
    this.adsWorkflowProvider = adsWorkflowProvider;
  }

  @Override
  public MessageAvailableDialogViewModel get() {
    // There is one workflow read for each view model built, and no null check before the
    // constructor.
    return newInstance(adsWorkflowProvider.get());
  }

  public static MessageAvailableDialogViewModel_Factory create(
      Provider<AdsWorkflow> adsWorkflowProvider) {
    return new MessageAvailableDialogViewModel_Factory(adsWorkflowProvider);
  }

  public static MessageAvailableDialogViewModel newInstance(AdsWorkflow adsWorkflow) {
    return new MessageAvailableDialogViewModel(adsWorkflow);
  }
}
