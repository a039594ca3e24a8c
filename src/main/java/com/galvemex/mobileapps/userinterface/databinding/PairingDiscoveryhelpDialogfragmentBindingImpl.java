/*
 * Binds the pairing help dialog layout to its view model. The constructor collects the views into
 * an array, passes them to the base class and schedules a first bind. Bits in mDirtyFlags mark
 * that a rebind is due; invalidateAll, setViewModel and property callbacks set them, and
 * executeBindings clears them. Each bind reads image and description resource ids from the model
 * and passes them to the model's static helpers. It also routes both the activate button and the
 * close container to the model's close handler through one reused listener.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel;

public class PairingDiscoveryhelpDialogfragmentBindingImpl extends PairingDiscoveryhelpDialogfragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 5 through 9; slots 0 to 4 hold the root scroll view, close container,
        // image, description text and activate button, which are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_pairing_separator, 5);
        sViewsWithIds.put(R.id.constraint_layout_help_pairing, 6);
        sViewsWithIds.put(R.id.textview_close, 7);
        sViewsWithIds.put(R.id.close_button, 8);
        sViewsWithIds.put(R.id.dialog_content, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener;

    public PairingDiscoveryhelpDialogfragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 through 9: five tagged views and five id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PairingDiscoveryhelpDialogfragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must follow the slot map; for example, slot 8 is the close ImageView and slot
        // 1 its ConstraintLayout container, and a swap throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.adsInsightsActivateButton.setTag(null);
        this.closeContainer.setTag(null);
        this.imageViewPairing.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3, the description text, has no public field and is kept here because
        // executeBindings writes to it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2, which alone passes the 0x3 test in executeBindings.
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
        // Only this id is accepted, the same one setViewModel passes to notifyPropertyChanged;
        // other ids return false.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel ViewModel) {
        // Slot 0 registration sends the model's later property changes to onFieldChange; a null
        // model unregisters the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full invalidation; after construction, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PairingDiscoveryHelpViewModel ViewModel, int fieldId) {
        // Only fieldId 0 triggers a rebind; changes reported for any other property id return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change flagged while bindings run survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PairingDiscoveryHelpViewModel viewModel = mViewModel;
        // These defaults apply when the model is null: both resource ids stay 0 and the listener
        // stays null.
        int viewModelImageResourceID = 0;
        OnClickListenerImpl viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = null;
        int viewModelDescriptionResourceID = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageResourceID
                    viewModelImageResourceID = viewModel.getImageResourceID();
                    // read viewModel.descriptionResourceID
                    viewModelDescriptionResourceID = viewModel.getDescriptionResourceID();
                    // read viewModel::onCloseButtonClicked
                    viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.adsInsightsActivateButton.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
            this.closeContainer.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
            // The helpers receive the ids as read, including 0 when no model is set.
            com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel.setImageViewResource(this.imageViewPairing, viewModelImageResourceID);
            com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel.setTextViewResource(this.mboundView3, viewModelDescriptionResourceID);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PairingDiscoveryHelpViewModel value;
        public OnClickListenerImpl setValue(PairingDiscoveryHelpViewModel value) {
            this.value = value;
            // A null model yields a null listener, which clears the listener on both views.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The activate button and the close container both arrive here and call the same close
            // handler.
            this.value.onCloseButtonClicked(view); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
