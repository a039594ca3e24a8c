/*
 * Keeps the instructions dialog's three texts and close button in step with a
 * PairingInstructionsViewModel, where the model supplies string resource ids rather than strings.
 * Model replacement and property notifications set bits in a five-bit dirty mask, invalidateAll
 * sets the fifth bit, and each path requests a rebind. executeBindings takes and clears the mask
 * under the lock, then reads only the ids whose bits are set and passes them to setText. Changing
 * one text therefore leaves the others untouched.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingInstructionsViewModel;

/**
 * Binds PairingInstructionsViewModel to the instructions dialog: the title, description and
 * instruction texts of the chosen kind of hearing aid, and the close button. The fragment sets
 * the animation itself.
 */
public class PairingInstructionsFragmentBindingImpl extends PairingInstructionsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The animation view has no binding expression, so it is registered here by id and given
        // slot 5 in the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pairinginstructions_animation_view, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener;

    public PairingInstructionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the ScrollView root, 1 the title, 2 the description, 3 the instruction,
        // 4 the close button and 5 the animation view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PairingInstructionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field. The casts reorder the slots into the parent's parameter order:
        // animation, button, description, instruction, title.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pairinginstructionsCloseButton.setTag(null);
        this.pairinginstructionsDescription.setTag(null);
        this.pairinginstructionsInstruction.setTag(null);
        this.pairinginstructionsTitle.setTag(null);
        // Ties the root to this binding, and invalidateAll then schedules the first pass, which
        // writes every text and the listener.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every write mask (0x11, 0x13, 0x15, 0x19), so it refreshes all four
                // targets.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 69 is handled. Other ids return false with no effect.
        if (69 == variableId) {
            setViewModel((PairingInstructionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PairingInstructionsViewModel ViewModel) {
        // Observation moves to the new model before the model is stored.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PairingInstructionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PairingInstructionsViewModel ViewModel, int fieldId) {
        // Each known field id selects one bit, with field 0 (the whole model) picking 0x1. Unknown
        // ids return false before the lock is taken.
        long flag;
        switch (fieldId) {
            case 0: flag = 0x1L; break;
            case 64: flag = 0x2L; break; // titleResourceId
            case 20: flag = 0x4L; break; // descriptionResourceId
            case 38: flag = 0x8L; break; // instructionResourceId
            default: return false;
        }
        synchronized(this) {
                // OR keeps the bits already pending from earlier notifications.
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes that arrive during this pass queue bits for the
            // next one.
            mDirtyFlags = 0;
        }
        PairingInstructionsViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = null;
        // These stay 0 when there is no model or when the matching field is not being refreshed.
        int viewModelTitleResourceId = 0;
        int viewModelDescriptionResourceId = 0;
        int viewModelInstructionResourceId = 0;

        // 0x1f covers all five bits. Example: an instruction notification gives 0x8, and only 0x8
        // & 0x19 is nonzero, so getInstructionResourceId alone is read and only the instruction
        // text is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // When the model is null, nothing is read: the listener local stays null and the id
            // locals stay 0.
            if (viewModel != null) {
                // The listener object is created once and reused, and only its model is replaced.
                if ((dirtyFlags & 0x11L) != 0) {
                    // read viewModel::onCloseButtonClicked
                    viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    // read viewModel.titleResourceId
                    viewModelTitleResourceId = viewModel.getTitleResourceId();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    // read viewModel.descriptionResourceId
                    viewModelDescriptionResourceId = viewModel.getDescriptionResourceId();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.instructionResourceId
                    viewModelInstructionResourceId = viewModel.getInstructionResourceId();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.pairinginstructionsCloseButton.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // setText(int) treats the value as a string resource id and looks up that string,
            // rather than showing the number.
            this.pairinginstructionsTitle.setText(viewModelTitleResourceId);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.pairinginstructionsDescription.setText(viewModelDescriptionResourceId);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.pairinginstructionsInstruction.setText(viewModelInstructionResourceId);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PairingInstructionsViewModel value;
        public OnClickListenerImpl setValue(PairingInstructionsViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only runs once setValue has stored a non-null model.
            this.value.onCloseButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.titleResourceId
        flag 2 (0x4L): viewModel.descriptionResourceId
        flag 3 (0x8L): viewModel.instructionResourceId
        flag 4 (0x10L): null
    flag mapping end*/
}
