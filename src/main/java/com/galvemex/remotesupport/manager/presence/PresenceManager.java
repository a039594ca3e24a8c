package com.galvemex.remotesupport.manager.presence;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;

import java.util.Map;

/**
 * Presence of the phone on the signalling server and in the rooms of support sessions.
 */
public interface PresenceManager {
    void addListener(PresenceListener listener);

    void start(Map<String, Object> parameters, String authenticationToken);

    void enterRoom(String roomId);

    void leaveRoom(String roomId);

    void sendConnectionInfo(ConnectionInfo info, String roomId);

    void stop();
}
