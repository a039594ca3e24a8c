package com.galvemex.remotesupport.manager.conference;

import android.view.ViewGroup;

import java.util.Map;

/**
 * A manager to access conference clients.
 *
 * <p>A conference manager supports 1-on-1 video calls. It supports the basic functionality to start
 * or stop a call, pause local video, mute video, change volume and allows switching between video
 * devices.
 *
 * <p>The conference uses a token based authentication system and provides signaling, video and data
 * transport. Remote support is supported as simple video calls with an audio, video and data
 * channel.
 */
public interface ConferenceManager {

  /**
   * The verification code provided. This code should be displayed in the UI.
   *
   * @return the verification code
   */
  String verificationCodeFromConfiguration();

  /**
   * Starts the conference with the given parameters.
   *
   * @param configuration use the connection.configuration object. Note that this feature depends on
   *     the backend.
   * @param payload currently not used, but should be the result of
   *     payloadWithModelId(hearingAid)
   * @param authenticationToken a connection token, manually needs to be created by passing a room
   *     ID to an api call
   * @param roomId the roomId and name of the conference
   * @param container a parent view to display the conference in
   * @param preferAudioOnlyFirst flag if audio should always be enabled and transmitted (for
   *     compatibility to older version)
   * @param preferLowerQulity flag if the video should always be sent in lower quality (for
   *     compatibility to low bandwidth)
   */
  void start(
      Map<String, Object> configuration,
      Object payload,
      String authenticationToken,
      String roomId,
      ViewGroup container,
      boolean preferAudioOnlyFirst,
      boolean preferLowerQulity);

  /** Stops the current conference if running and also releases all resources. */
  void stop();

  /** Pauses the local video, peer should see a still image, local video element should be hidden */
  void pauseLocalVideo();

  /** Resumes the local video, passing back control of the video device to the client */
  void resumeLocalVideo();

  /** Switches between video devices. */
  void useNextVideoDevice();

  /**
   * Sets the local audio mode. Use this mode instead of mediaProvider local audio mode when
   * playback through receiver is overridden. This method should be executed when a route change is
   * detected and the current route changes to a non-speaker route.
   */
  void setSpeakerAsOutput();

  /**
   * A mute option for local audio.
   *
   * @param muteState sets a muting state
   */
  void muteAudio(boolean muteState);

  /**
   * A mute option for local video.
   *
   * @param muteState sets a muting state
   */
  void muteVideo(boolean muteState);

  /**
   * A mute option for remote audio.
   *
   * @param muteState sets a muting state
   */
  void muteRemoteAudio(boolean muteState);

  /**
   * A mute option for remote video.
   *
   * @param muteState sets a muting state
   */
  void muteRemoteVideo(boolean muteState);

  /**
   * Adds a ConferenceListener.
   *
   * @param listener the listener
   */
  void addListener(ConferenceListener listener);
}
