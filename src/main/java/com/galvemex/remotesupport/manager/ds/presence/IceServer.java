/*
 * Holds one ICE server's URL and its optional credentials, as PresenceResponse reads them.
 * username and credential are null when the presence message leaves them out.
 */
package com.galvemex.remotesupport.manager.ds.presence;

/**
 * An ICE server offered by the peer in its presence message.
 */
public class IceServer {
    private final String url;
    private final String username;
    private final String credential;

    public IceServer(String url, String username, String credential) {
        this.url = url;
        this.username = username;
        this.credential = credential;
    }

    public String getURL() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getCredential() {
        return credential;
    }
}
