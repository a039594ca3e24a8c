/*
 * Each observed view-model property has its own dirty bit. onChangeViewModel turns a property id
 * into a bit, and executeBindings recomputes only the values whose mask hits a set bit. Every mask
 * also includes 0x1 for a new view model and 0x80 for invalidateAll, so either one refreshes that
 * value. Values are computed into locals first and then written to the views in a second block
 * guarded by the same masks. Three reusable click-listener objects carry the current view model to
 * its handlers.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.application.HIStateCapture;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate.HIStateViewModel;

/**
 * Binds HIStateViewModel to the HI state page: the capture button, enabled while a capture can run
 * and none is running, and for each side a header that shows or hides that side's last capture.
 */
public class HistateFragmentBindingImpl extends HistateFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all six come from their tag positions, from the root at 0 to
        // the right text at 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These are the left and right headers, bound only for their click listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnQueryButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnLeftHeaderClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnRightHeaderClickedAndroidViewViewOnClickListener;

    public HistateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HistateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.histateCaptureButton.setTag(null);
        this.histateLeftText.setTag(null);
        this.histateRightText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask of executeBindings, so this forces each value to be
                // recomputed and written.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((HIStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HIStateViewModel ViewModel) {
        // Observing slot 0 routes the view model's change reports through onFieldChange to
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot is ignored and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HIStateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HIStateViewModel ViewModel, int fieldId) {
        long flag;
        // Field id 0 reports that every property changed and sets the same bit as a new view
        // model, so all values refresh; an unknown id returns false and asks for no rebind. For
        // example, id 78 sets 0x10, which then matches only the 0x91 mask and refreshes the left
        // text's visibility.
        switch (fieldId) {
            case 0: flag = 0x1L; break;
            case 82: flag = 0x2L; break; // queryCanExecute
            case 81: flag = 0x4L; break; // queryActive
            case 74: flag = 0x8L; break; // hiStateLeft
            case 78: flag = 0x10L; break; // leftVisible
            case 75: flag = 0x20L; break; // hiStateRight
            case 85: flag = 0x40L; break; // rightVisible
            default: return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a change reported during this
        // pass sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HIStateViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnQueryButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnLeftHeaderClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnRightHeaderClickedAndroidViewViewOnClickListener = null;
        boolean viewModelQueryCanExecuteViewModelQueryActive = false;
        HIStateCapture viewModelHiStateLeft = null;
        // These defaults are written when there is no view model; a value that is not recomputed
        // is not written either, since the write masks match the read masks.
        int viewModelLeftVisibleViewVISIBLEViewGONE = 0;
        HIStateCapture viewModelHiStateRight = null;
        int viewModelRightVisibleViewVISIBLEViewGONE = 0;

        // 0xff covers all eight bits, so this holds whenever anything is dirty.
        if ((dirtyFlags & 0xffL) != 0) {

            // With no view model the defaults are written: listeners removed, button disabled,
            // texts showing "null", and both texts visible, since 0 is View.VISIBLE.
            if (viewModel != null) {
                // Listeners depend only on the view model itself, so only 0x1 or 0x80 rebuild
                // them.
                if ((dirtyFlags & 0x81L) != 0) {
                    // read viewModel::onQueryButtonClicked
                    viewModelOnQueryButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnQueryButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnQueryButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnQueryButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onLeftHeaderClicked
                    viewModelOnLeftHeaderClickedAndroidViewViewOnClickListener = (((mViewModelOnLeftHeaderClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnLeftHeaderClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnLeftHeaderClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onRightHeaderClicked
                    viewModelOnRightHeaderClickedAndroidViewViewOnClickListener = (((mViewModelOnRightHeaderClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRightHeaderClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnRightHeaderClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
                // 0x87 covers the view model, queryCanExecute and queryActive, plus 0x80. The
                // button is enabled only when a query can run and none is active, so canExecute
                // true with active true gives false.
                if ((dirtyFlags & 0x87L) != 0) {
                    // read viewModel.queryCanExecute && !viewModel.queryActive
                    viewModelQueryCanExecuteViewModelQueryActive = viewModel.getQueryCanExecute() && !viewModel.isQueryActive();
                }
                // 0x89 adds hiStateLeft's bit 0x8; the masks 0xa1, 0x91 and 0xc1 add hiStateRight,
                // leftVisible and rightVisible in the same way.
                if ((dirtyFlags & 0x89L) != 0) {
                    // read viewModel.hiStateLeft
                    viewModelHiStateLeft = viewModel.getHiStateLeft();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    // read viewModel.leftVisible
                    viewModelLeftVisibleViewVISIBLEViewGONE = ((viewModel.isLeftVisible()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    // read viewModel.hiStateRight
                    viewModelHiStateRight = viewModel.getHiStateRight();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.rightVisible
                    viewModelRightVisibleViewVISIBLEViewGONE = ((viewModel.isRightVisible()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // Each write uses its value's mask, so a view is touched only when that value was
        // recomputed above.
        if ((dirtyFlags & 0x81L) != 0) {

            this.histateCaptureButton.setOnClickListener(viewModelOnQueryButtonClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnLeftHeaderClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnRightHeaderClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x87L) != 0) {

            this.histateCaptureButton.setEnabled(viewModelQueryCanExecuteViewModelQueryActive);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // String.valueOf shows a capture through its toString and shows a null capture as the
            // text "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.histateLeftText, java.lang.String.valueOf(viewModelHiStateLeft));
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.histateLeftText.setVisibility(viewModelLeftVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.histateRightText, java.lang.String.valueOf(viewModelHiStateRight));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.histateRightText.setVisibility(viewModelRightVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on each setValue call, so one object serves every view model bound in turn.
         */
        private HIStateViewModel value;
        /**
         * Returns null for a null view model, so the view gets no listener instead of one that
         * would fail on click; the two stubs below do the same.
         */
        public OnClickListenerImpl setValue(HIStateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onQueryButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private HIStateViewModel value;
        public OnClickListenerImpl1 setValue(HIStateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLeftHeaderClicked(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private HIStateViewModel value;
        public OnClickListenerImpl2 setValue(HIStateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRightHeaderClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.queryCanExecute
        flag 2 (0x4L): viewModel.queryActive
        flag 3 (0x8L): viewModel.hiStateLeft
        flag 4 (0x10L): viewModel.leftVisible
        flag 5 (0x20L): viewModel.hiStateRight
        flag 6 (0x40L): viewModel.rightVisible
        flag 7 (0x80L): null
    flag mapping end*/
}
