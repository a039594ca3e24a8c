/* Stand-in for the IceLink SDK (not served by any registry): a Future that its maker resolves or rejects. */
package fm.icelink;

public class Promise<T> extends Future<T> {
    public void resolve(T result) {
        complete(result, null);
    }

    public void reject(Exception error) {
        complete(null, error);
    }
}
