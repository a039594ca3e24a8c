package com.galvemex.remotesupport.manager.liveswitch.conference;

/**
 * Receives the token fetched by VideoChatFragment.fetchToken, or null when fetching failed.
 */
public interface TokenCallback {
    void onToken(String token);
}
