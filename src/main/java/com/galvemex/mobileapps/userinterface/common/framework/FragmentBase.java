package com.galvemex.mobileapps.userinterface.common.framework;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvemex.mobileapps.analytics.ManualScreenName;
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver;

/**
 * Base of the screens: holds the screen's view model and runs its life cycle alongside the
 * fragment's (start/resume/pause/stop, cleared when the fragment is destroyed), and logs the
 * screen under its manual name when resumed. Java, so subclasses may both assign
 * {@code viewModel} and call {@code setViewModel}.
 */
public abstract class FragmentBase<T extends ViewModel> extends Fragment {
    private T viewModel;

    public FragmentBase() {
        super();
    }

    public FragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @NonNull
    public T getViewModel() {
        if (viewModel == null) {
            throw new IllegalStateException("The view model of " + getClass().getSimpleName() + " is not set");
        }
        return viewModel;
    }

    /**
     * The view model is created once the fragment's view exists (here or in onViewCreated), so
     * that views handed to it in onCreateView (initializeViews) are there when it creates.
     */
    public void setViewModel(@NonNull T viewModel) {
        this.viewModel = viewModel;
        if (getView() != null) {
            viewModel.create();
        }
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            viewModel.create();
        }
    }

    /**
     * The name this screen is logged under; null logs the class name only.
     */
    @Nullable
    public ManualScreenName getManualScreenName() {
        return null;
    }

    /**
     * Called by the hosting activity on back; true when the view model handled it.
     */
    public boolean onBackPressed() {
        return viewModel != null && viewModel.backPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null && !viewModel.isStarted()) {
            viewModel.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewModelResolver.getAnalyticsLogger().setCurrentScreen(this, getManualScreenName(), getClass().getSimpleName());
        if (viewModel != null) {
            viewModel.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.pause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            viewModel.saveInstanceState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null && viewModel.isStarted()) {
            viewModel.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onCleared();
        }
    }
}
