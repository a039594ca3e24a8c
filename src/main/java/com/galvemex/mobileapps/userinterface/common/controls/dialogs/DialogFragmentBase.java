package com.galvemex.mobileapps.userinterface.common.controls.dialogs;

import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.galvemex.mobileapps.userinterface.common.framework.ViewModel;

/**
 * Base of the dialogs: holds the dialog's view model and runs its life cycle alongside the
 * fragment's, and stretches the dialog window to the screen's width or height when asked.
 * Java, so subclasses may both assign {@code viewModel} and call {@code setViewModel}.
 */
public abstract class DialogFragmentBase<T extends ViewModel> extends DialogFragment {
    private T viewModel;

    @NonNull
    public T getViewModel() {
        if (viewModel == null) {
            throw new IllegalStateException("The view model of " + getClass().getSimpleName() + " is not set");
        }
        return viewModel;
    }

    public void setViewModel(@NonNull T viewModel) {
        this.viewModel = viewModel;
        viewModel.create();
    }

    /**
     * Whether the dialog window spans the screen's width; otherwise it wraps its content.
     */
    public boolean getIsWidthMatchParent() {
        return false;
    }

    /**
     * Whether the dialog window spans the screen's height; otherwise it wraps its content.
     */
    public boolean getIsHeightMatchParent() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(
                getIsWidthMatchParent() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                getIsHeightMatchParent() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (viewModel != null && !viewModel.isStarted()) {
            viewModel.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
