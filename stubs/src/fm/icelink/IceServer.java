/* Stand-in for the IceLink SDK (not served by any registry): a STUN or TURN server of a connection. */
package fm.icelink;

public class IceServer {
    private final String url;
    private final String username;
    private final String password;

    public IceServer(String url) {
        this(url, null, null);
    }

    public IceServer(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getUrl() {
        return url;
    }
}
