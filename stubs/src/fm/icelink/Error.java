/* Stand-in for the IceLink SDK (not served by any registry): the error a connection failed with. */
package fm.icelink;

public class Error {
    private final String description;

    public Error(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
