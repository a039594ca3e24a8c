/*
 * Places conference video views in one Android container and keeps their stacking order. New views
 * go in at the back, and layout() lifts each remote view to the front in list order, then puts the
 * local view above them all. Callbacks from the conference library run on the main thread through
 * a Handler bound to the main looper.
 */
package com.galvemex.remotesupport.manager.ds.conference;

import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;

import fm.icelink.IAction2;

import java.util.List;

public class LayoutManager extends fm.icelink.LayoutManager<View> {

    private static final String TAG = LayoutManager.class.getSimpleName();

    private static final Size videoSize = new Size(3, 4);
    private static final float LOCAL_VIEW_HEIGHT_RATIO = 0.25f;

    private final ViewGroup container;
    private final Handler handler;

    public LayoutManager(ViewGroup container) {
        this.container = container;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns at once, and the method runs later on the main thread with the a and b given here.
     */
    protected void dispatchToMainThread(IAction2<Object, Object> method, final Object a, final Object b) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("dispatchToMainThread()"));
            method.invoke(a, b);
        });
    }

    @Override
    protected void addView(View view) {
        Manager.Log.d(TAG, ExtensionsKt.toPublic("addView() view=" + view));
        // Index 0 puts the new view behind the existing children until layout() raises it.
        container.addView(view, 0);
    }

    public void layout() {

        List<View> remoteViews = getRemoteViews();
        if (remoteViews != null && remoteViews.size() > 0) {
            int viewCount = remoteViews.size();
            for (int i = 0; i < viewCount; ++i) {
                final View view = remoteViews.get(i);
                // The cast needs each remote view to carry RelativeLayout params, so the container
                // must supply those; any other params type throws ClassCastException here.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(layoutParams);
                // Views are raised in list order, so the last remote view ends up topmost among
                // the remote views.
                view.bringToFront();
            }
        }

        View localView = getLocalView();
        if (localView != null) {
            // The local view is raised last, so it sits above every remote view.
            localView.bringToFront();
        }
    }

    @Override
    public void removeView(View view) {
        Manager.Log.d(TAG, ExtensionsKt.toPublic("removeView() view=" + view));
        container.removeView(view);
    }
}
