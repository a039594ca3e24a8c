/* Stand-in for the IceLink SDK (not served by any registry): the result of an asynchronous operation; then() runs
 * one of its callbacks once the result is there, right away if it already is. */
package fm.icelink;

import java.util.ArrayList;
import java.util.List;

public class Future<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    public Future<T> then(IAction1<T> onResolve, IAction1<Exception> onReject) {
        Runnable callback = () -> {
            if (error == null) onResolve.invoke(result);
            else onReject.invoke(error);
        };
        synchronized (this) {
            if (!done) {
                waiting.add(callback);
                return this;
            }
        }
        callback.run();
        return this;
    }

    void complete(T result, Exception error) {
        List<Runnable> callbacks;
        synchronized (this) {
            if (done) return;
            done = true;
            this.result = result;
            this.error = error;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable callback : callbacks) callback.run();
    }
}
