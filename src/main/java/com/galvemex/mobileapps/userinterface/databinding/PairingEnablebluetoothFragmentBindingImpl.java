/*
 * The view model is observed as local field 0 and the ObservableBoolean it returns as local field
 * 1. A new model, a whole-model change or a flip of that boolean each set a dirty bit and schedule
 * a rebind. executeBindings copies and clears the bits, rebuilds the click listener only when the
 * model itself changed, reads the boolean and registers it again on every pass, and then applies
 * the button's enabled state.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth.PairingEnableBluetoothViewModel;

/**
 * Binds the demo button (slot 1) to PairingEnableBluetoothViewModel: it is enabled while
 * canExecuteSetDemoIsEnabled holds true. The continue button is handled by the fragment.
 */
public class PairingEnablebluetoothFragmentBindingImpl extends PairingEnablebluetoothFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views listed here are bound by id only and fill indices 2 to 5 of the bindings
        // array; the root sits at 0 and the demo button at 1, found through its layout tag.
        sViewsWithIds.put(R.id.pairing_enablebluetooth_animation_view, 2);
        sViewsWithIds.put(R.id.pairing_enablebluetooth_title_textview, 3);
        sViewsWithIds.put(R.id.pairing_enablebluetooth_description_textview, 4);
        sViewsWithIds.put(R.id.pairing_continue_button, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener;

    public PairingEnablebluetoothFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PairingEnablebluetoothFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the view model and 1 is the ObservableBoolean read from it.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the demo button carries a binding tag to clear, because the views listed by id have
        // none.
        this.pairingEnablebluetoothDemoButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, and both masks in executeBindings (0x5 and 0x7) include it, so a
                // full invalidation refreshes the listener and the enabled state.
                mDirtyFlags = 0x4L;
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
            setViewModel((PairingEnableBluetoothViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PairingEnableBluetoothViewModel ViewModel) {
        // Moves the slot-0 callback from the old model to the new one; a null model only
        // unregisters it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls under both masks, so a new model rebuilds the listener and re-reads the
            // boolean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PairingEnableBluetoothViewModel) object, fieldId);
            // Fires when the boolean that executeBindings registered in slot 1 changes.
            case 1 :
                return onChangeViewModelCanExecuteSetDemoIsEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PairingEnableBluetoothViewModel ViewModel, int fieldId) {
        // Only a whole-model change (field id 0) counts, because nothing here reads another model
        // property through slot 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanExecuteSetDemoIsEnabled(ObservableBoolean ViewModelCanExecuteSetDemoIsEnabled, int fieldId) {
        // Example: the boolean flips and reports field id 0, which sets 0x2; 0x2 & 0x7 is nonzero
        // but 0x2 & 0x5 is zero, so only the enabled state is refreshed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PairingEnableBluetoothViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = null;
        ObservableBoolean viewModelCanExecuteSetDemoIsEnabled = null;
        boolean viewModelCanExecuteSetDemoIsEnabledGet = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 means the model changed or everything was invalidated; a boolean flip alone
            // (0x2) keeps the current listener.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onUseDemoButtonClicked
                    viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

                // This read is outside the 0x5 check, so every pass fetches the boolean again,
                // including one started only by a flip.
                if (viewModel != null) {
                    // read viewModel.canExecuteSetDemoIsEnabled
                    viewModelCanExecuteSetDemoIsEnabled = viewModel.getCanExecuteSetDemoIsEnabled();
                }
                // Registering each pass moves the slot-1 callback to whichever boolean the model
                // returns now; null unregisters the slot.
                updateRegistration(1, viewModelCanExecuteSetDemoIsEnabled);


                // A null model or a null boolean leaves the flag false, so the demo button is
                // disabled.
                if (viewModelCanExecuteSetDemoIsEnabled != null) {
                    // read viewModel.canExecuteSetDemoIsEnabled.get()
                    viewModelCanExecuteSetDemoIsEnabledGet = viewModelCanExecuteSetDemoIsEnabled.get();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null model leaves the listener null, which removes the button's click handler.
            this.pairingEnablebluetoothDemoButton.setOnClickListener(viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.pairingEnablebluetoothDemoButton.setEnabled(viewModelCanExecuteSetDemoIsEnabledGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PairingEnableBluetoothViewModel value;
        public OnClickListenerImpl setValue(PairingEnableBluetoothViewModel value) {
            this.value = value;
            // Returns null for a null model so that no listener gets installed; otherwise it
            // returns itself.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only installed with a non-null model, so value is set whenever a click arrives.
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
