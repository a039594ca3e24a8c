package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import fm.liveswitch.ConnectionState;
import fm.liveswitch.EncodingInfo;
import fm.liveswitch.VideoEncodingConfig;

/**
 * Createss a video chat fragment for a given activity which includes the provided container in the
 * UI.
 */
public interface VideoChatFragment {
  /**
   * Can be used to fetch the token using the callback.
   *
   * @param token for authentication
   * @param callback the TokenCallback
   */
  void fetchToken(String token, TokenCallback callback);

  /**
   * Getter for the activity which is responsible for the fragment.
   *
   * @return the activity
   */
  Activity getActivity();

  /**
   * Getter for the container.
   *
   * @return the container
   */
  ViewGroup getContainer();

  /**
   * Updates the audio state locally. This method does not send anything to the remote peer. Other
   * than live switch provides an API which for muting local audio by sending a packet to the remote
   * peer, this is done for custom handling.
   *
   * @param muteState remote/local default state for instant update (done outside the call)
   */
  void localMuteAudio(Boolean muteState);

  /**
   * Updates the video state locally. This method does not send anything to the remote peer. Other
   * than live switch provides an API which for muting local video by sending a packet to the remote
   * peer, this is done for custom handling.
   *
   * @param muteState remote/local default state for instant update (done outside the call)
   * @param localPreview returns a local view with current camera stream
   */
  void localMuteVideo(Boolean muteState, View localPreview);

  /**
   * Updates the data only call view.
   *
   * @param state the connection state
   * @param remotePeerId the remote peer ID (needed for sending the verification code)
   * @param enabled remote video enabled state
   * @param verificationCode code for data only call verification state (to be updated)
   * @param dataOnly is use for showing and hiding the video element
   * @param liveSwitchDataChannelStatus dataChannel status (open/close check for UI)
   */
  void onDidChangePeerConnection(
      ConnectionState state,
      String remotePeerId,
      boolean enabled,
      String verificationCode,
      Boolean dataOnly,
      DataOnlyCallState liveSwitchDataChannelStatus);

  /**
   * Method to register a context menu for local video to configure the preferred encoder.
   *
   * @param localPreview local view that contains local a/v stream
   * @param localVideoConfigurations local encoder configuration
   */
  void registerLocalContextMenu(View localPreview, VideoEncodingConfig[] localVideoConfigurations);

  /**
   * Method to register a context menu for remote video to configure the preferred decoder
   *
   * @param remotePeer remote view that contains local a/v stream
   * @param remoteVideoConfigurations remote decoder configuration
   */
  void registerRemoteContextMenu(View remotePeer, EncodingInfo[] remoteVideoConfigurations);
}
