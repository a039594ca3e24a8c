/*
 * Builds ProgramNameSpeakerImpl objects for Dagger from four providers: the Android Context, the
 * remote control manager, the program name translation manager and a factory for
 * ObservableBooleanState. create wraps the providers so the graph can hold this factory. get pulls
 * one value from each provider and passes them through newInstance to the constructor.
 */
package com.galvemex.mobileapps.userinterface.accessibility;

import android.content.Context;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.application.util.ObservableBooleanState;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProgramNameSpeakerImpl_Factory implements Factory<ProgramNameSpeakerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  /**
   * Supplies an ObservableBooleanState.Factory rather than a state, so the speaker receives a
   * factory and not a ready boolean state.
   */
  private final Provider<ObservableBooleanState.Factory> observableBooleanStateFactoryProvider;

  public ProgramNameSpeakerImpl_Factory(Provider<Context> contextProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<ObservableBooleanState.Factory> observableBooleanStateFactoryProvider) {
    this.contextProvider = contextProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.observableBooleanStateFactoryProvider = observableBooleanStateFactoryProvider;
  }

  @Override
  public ProgramNameSpeakerImpl get() {
    // Each call asks all four providers again, in left-to-right argument order starting with the
    // Context. Whether successive speakers share a dependency depends on each provider's binding.
    return newInstance(contextProvider.get(), remoteControlManagerProvider.get(), programNameTranslationManagerProvider.get(), observableBooleanStateFactoryProvider.get());
  }

  public static ProgramNameSpeakerImpl_Factory create(Provider<Context> contextProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<ObservableBooleanState.Factory> observableBooleanStateFactoryProvider) {
    return new ProgramNameSpeakerImpl_Factory(contextProvider, remoteControlManagerProvider, programNameTranslationManagerProvider, observableBooleanStateFactoryProvider);
  }

  public static ProgramNameSpeakerImpl newInstance(Context context,
      RemoteControlManager remoteControlManager,
      ProgramNameTranslationManager programNameTranslationManager,
      ObservableBooleanState.Factory observableBooleanStateFactory) {
    return new ProgramNameSpeakerImpl(context, remoteControlManager, programNameTranslationManager, observableBooleanStateFactory);
  }
}
