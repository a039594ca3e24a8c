/*
 * Keeps the pairing introduction buttons in step with a PairingIntroductionViewModel. setViewModel
 * and the two observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and pushes values to the views. Bits 0x1
 * (model replaced) and 0x4 (full invalidation) reattach the three click listeners and re-read the
 * demo flag, while bit 0x2 (the ObservableBoolean changed) only refreshes the demo button's
 * enabled state. Every read or write of mDirtyFlags holds the instance lock.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIntroductionViewModel;

/**
 * Binds the instruction buttons (slots 1 and 2) and the demo button (slot 3) to
 * PairingIntroductionViewModel; the demo button is enabled while canExecuteSetDemoIsEnabled holds
 * true. The start button is handled by the fragment.
 */
public class PairingIntroductionFragmentBindingImpl extends PairingIntroductionFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression are found by id: the description text goes to slot 4 and
     * the start button to slot 5. No layouts are included, so sIncludes is null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pairingintroduction_description_textview, 4);
        sViewsWithIds.put(R.id.pairingintroduction_start_button, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnShowRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created once and reused on every rebind. setValue only re-points it
     * at the current view model.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnShowNonRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree into six slots: 0 is the ScrollView root, 1 to 3 are the
     * buttons with expressions, and 4 and 5 come from sViewsWithIds.
     */
    public PairingIntroductionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PairingIntroductionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the view model and 1 is the ObservableBoolean read from it.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.pairingintroductionDemoButton.setTag(null);
        this.pairingintroductionNonrechargeableButton.setTag(null);
        this.pairingintroductionRechargeableButton.setTag(null);
        // Links the root to this binding so a later lookup on that view returns this instance.
        setRootTag(root);
        // Marks all bits dirty and schedules the first pass, so the views are filled even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every branch of executeBindings, because 0x4 & 0x5 and 0x4 &
                // 0x7 are both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows nothing was set, and a value of the wrong type throws ClassCastException.
        if (69 == variableId) {
            setViewModel((PairingIntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PairingIntroductionViewModel ViewModel) {
        // Moves the slot-0 observer from the previous model to this one, or drops it on null, so
        // later whole-model changes of the new model set 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that variable 69 changed. The rebind then runs later
        // through requestRebind rather than inside this call.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PairingIntroductionViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelCanExecuteSetDemoIsEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PairingIntroductionViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty. A change reported for any single property of the
        // model returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanExecuteSetDemoIsEnabled(ObservableBoolean ViewModelCanExecuteSetDemoIsEnabled, int fieldId) {
        // ObservableBoolean reports set() with fieldId 0, which sets bit 0x2 so only the enabled
        // state is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives while the
            // views are updated sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PairingIntroductionViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnShowRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnShowNonRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = null;
        ObservableBoolean viewModelCanExecuteSetDemoIsEnabled = null;
        boolean viewModelCanExecuteSetDemoIsEnabledGet = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Listeners are rebuilt only for 0x1 or 0x4. Example: a demo flag change alone gives
            // 0x2, and 0x2 & 0x5 is 0, so the buttons keep their listeners.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the three listener locals stay null, so the setOnClickListener
                // calls below remove the buttons' click listeners.
                if (viewModel != null) {
                    // read viewModel::onShowRechargeableInstructionsButtonClicked
                    viewModelOnShowRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnShowRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnShowRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnShowRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onShowNonRechargeableInstructionsButtonClicked
                    viewModelOnShowNonRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnShowNonRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnShowNonRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnShowNonRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onUseDemoButtonClicked
                    viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

                if (viewModel != null) {
                    // read viewModel.canExecuteSetDemoIsEnabled
                    viewModelCanExecuteSetDemoIsEnabled = viewModel.getCanExecuteSetDemoIsEnabled();
                }
                // This runs on every pass, so the slot-1 observer follows whichever
                // ObservableBoolean the current model returns. Null unregisters the slot.
                updateRegistration(1, viewModelCanExecuteSetDemoIsEnabled);


                // With no model or no boolean the value stays false, so the demo button is
                // disabled.
                if (viewModelCanExecuteSetDemoIsEnabled != null) {
                    // read viewModel.canExecuteSetDemoIsEnabled.get()
                    viewModelCanExecuteSetDemoIsEnabledGet = viewModelCanExecuteSetDemoIsEnabled.get();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // These are the locals computed above and may be null.
            this.pairingintroductionDemoButton.setOnClickListener(viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener);
            this.pairingintroductionNonrechargeableButton.setOnClickListener(viewModelOnShowNonRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener);
            this.pairingintroductionRechargeableButton.setOnClickListener(viewModelOnShowRechargeableInstructionsButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x7 covers all three bits, so every pass that gets here sets the enabled state.
            this.pairingintroductionDemoButton.setEnabled(viewModelCanExecuteSetDemoIsEnabledGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PairingIntroductionViewModel value;
        /**
         * Returns null for a null model so the button gets no listener. Otherwise it returns this
         * same reused instance.
         */
        public OnClickListenerImpl setValue(PairingIntroductionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model stored by the latest setValue.
            this.value.onShowRechargeableInstructionsButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PairingIntroductionViewModel value;
        /**
         * Same null-returning rule as OnClickListenerImpl, for the non-rechargeable button.
         */
        public OnClickListenerImpl1 setValue(PairingIntroductionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowNonRechargeableInstructionsButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PairingIntroductionViewModel value;
        /**
         * Same null-returning rule, for the demo button.
         */
        public OnClickListenerImpl2 setValue(PairingIntroductionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUseDemoButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.canExecuteSetDemoIsEnabled
        flag 2 (0x4L): null
    flag mapping end*/
}
