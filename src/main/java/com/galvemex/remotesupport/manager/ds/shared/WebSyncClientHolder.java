package com.galvemex.remotesupport.manager.ds.shared;

import fm.websync.Client;

/**
 * The one WebSync client of the app, shared by presence and conference, and the names of the
 * channels of a room: "/prefix/roomId" and its "/listener" and "/peerinfo" sub channels.
 */
public final class WebSyncClientHolder {
    private static volatile Client client;

    private WebSyncClientHolder() {
    }

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client newClient) {
        client = newClient;
    }

    public static String buildChannelName(String prefix, String roomId) {
        return "/" + prefix + "/" + roomId;
    }

    public static String buildListenerChannelName(String prefix, String roomId) {
        return buildChannelName(prefix, roomId) + "/listener";
    }

    public static String buildPeerInfoChannelName(String prefix, String roomId) {
        return buildChannelName(prefix, roomId) + "/peerinfo";
    }
}
