/*
 * Binds an FdaWarningViewModel to the warning layout. The checkbox and the continue button call
 * into it, the button's enabled state comes from its state object, and the title and user-control
 * row are shown or hidden by its flags. setViewModel and any reported change set a bit under the
 * object's lock and request a rebind. executeBindings then takes and clears the bits and rewrites
 * all five settings at once.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class FdaWarningFragmentBindingImpl extends FdaWarningFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its slot in the array that mapBindings fills; slot 0 is the root, so these
        // use 1 to 5 and the count passed in the constructor is 6.
        sViewsWithIds.put(R.id.fda_warning_title, 1);
        sViewsWithIds.put(R.id.license_content_web_view, 2);
        sViewsWithIds.put(R.id.fda_warning_user_controls, 3);
        sViewsWithIds.put(R.id.fda_warning_acknowledge_checkbox, 4);
        sViewsWithIds.put(R.id.fda_warning_continue_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a view-model change and 0x2 a full rebind; the constructor's invalidateAll
     * replaces this all-ones start with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FdaWarningFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FdaWarningFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, since 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 69 is handled; any other id leaves the binding untouched and returns false.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.fda.FdaWarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.fda.FdaWarningViewModel ViewModel) {
        // Observing slot 0 lets the view model's later change reports reach onFieldChange.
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
        // Any change of the view model (state, displayUserControls, displayViewTitle) rebinds.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are copied and cleared under the lock, a change reported while the
            // views update sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The layout's bindings: onCheckedChanged, onClick, enabled by state.continueEnabled and the
        // visibility of the title and the user controls.
        if ((dirtyFlags & 0x3L) != 0) {
            final com.galvemex.mobileapps.userinterface.fda.FdaWarningViewModel viewModel = mViewModel;
            // With a null view model, both listeners are removed, the button is disabled and both
            // sections are GONE.
            this.fdaWarningAcknowledgeCheckbox.setOnCheckedChangeListener(viewModel == null ? null : viewModel::onAcknowledgementCheckChange);
            this.fdaWarningContinueButton.setOnClickListener(viewModel == null ? null : viewModel::onContinueClicked);
            this.fdaWarningContinueButton.setEnabled(viewModel != null && viewModel.getState().getContinueEnabled());
            this.fdaWarningUserControls.setVisibility(viewModel != null && viewModel.getDisplayUserControls() ? View.VISIBLE : View.GONE);
            this.fdaWarningTitle.setVisibility(viewModel != null && viewModel.getDisplayViewTitle() ? View.VISIBLE : View.GONE);
        }
    }
}
