/* Stand-in for the IceLink SDK (not served by any registry): lays out the local and the remote video views of a
 * conference. Every change of the views is dispatched to the main thread, where addView and
 * removeView place them in the container of the subclass. */
package fm.icelink;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class LayoutManager<T> {
    private T localView;
    private final Map<String, T> remoteViews = new LinkedHashMap<>();

    protected abstract void addView(T view);

    public abstract void removeView(T view);

    /** Runs method with a and b; the subclass moves it to its main thread. */
    protected void dispatchToMainThread(IAction2<Object, Object> method, Object a, Object b) {
        method.invoke(a, b);
    }

    @SuppressWarnings("unchecked")
    public void setLocalView(T view) {
        dispatchToMainThread((oldView, newView) -> {
            if (oldView != null) removeView((T) oldView);
            if (newView != null) addView((T) newView);
        }, localView, view);
        localView = view;
    }

    @SuppressWarnings("unchecked")
    public void addRemoteView(String id, T view) {
        T oldView = remoteViews.put(id, view);
        dispatchToMainThread((old, added) -> {
            if (old != null) removeView((T) old);
            addView((T) added);
        }, oldView, view);
    }

    @SuppressWarnings("unchecked")
    public void removeRemoteView(String id) {
        T view = remoteViews.remove(id);
        if (view != null) dispatchToMainThread((removed, unused) -> removeView((T) removed), view, null);
    }

    public T getLocalView() {
        return localView;
    }

    public List<T> getRemoteViews() {
        return new ArrayList<>(remoteViews.values());
    }
}
