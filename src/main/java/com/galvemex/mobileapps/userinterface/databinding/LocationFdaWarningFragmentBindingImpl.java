/*
 * Connects a location warning screen's two choice cards to a LocationFdaWarningViewModel. Setting
 * the view model marks the binding dirty and requests a rebind. executeBindings then attaches
 * click listeners that forward to the model's onILiveInUsClicked and onIDoNotLiveInUsClicked. All
 * methods share mDirtyFlags, a bit set guarded by synchronized(this), where bit 0x1 marks a new or
 * changed view model and bit 0x2 marks a full invalidation. The two nested listener classes are
 * created once, cached in fields, and pointed at the current model on each rebind.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class LocationFdaWarningFragmentBindingImpl extends LocationFdaWarningFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array that mapBindings fills; these entries cover slots
     * 3 to 12, and slot 0 is read back as the root RelativeLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.location_fda_dialog_card_view, 3);
        sViewsWithIds.put(R.id.location_fda_image, 4);
        sViewsWithIds.put(R.id.location_fda_title_textview, 5);
        sViewsWithIds.put(R.id.location_fda_description_textview, 6);
        sViewsWithIds.put(R.id.location_fda_live_us_cardview, 7);
        sViewsWithIds.put(R.id.location_fda_live_us_textview, 8);
        sViewsWithIds.put(R.id.location_fda_live_us_icon, 9);
        sViewsWithIds.put(R.id.location_fda_not_live_us_cardview, 10);
        sViewsWithIds.put(R.id.location_fda_not_live_us_textview, 11);
        sViewsWithIds.put(R.id.location_fda_not_live_us_icon, 12);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBindingImpl.OnClickListenerImpl mViewModelOnILiveInUsClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created lazily in executeBindings the first time a non-null view
     * model is bound, then reused, so later rebinds only change which model they point at.
     */
    @Nullable
    private com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBindingImpl.OnClickListenerImpl1 mViewModelOnIDoNotLiveInUsClickedAndroidViewViewOnClickListener;

    public LocationFdaWarningFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 through 12, the highest index used by sViewsWithIds and
        // by the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LocationFdaWarningFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model registered by
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags that mapBindings used to find these views leaves the tags free; the
        // root keeps its own through setRootTag.
        this.locationFdaLiveUs.setTag(null);
        this.locationFdaNotLiveUs.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first bind, so null
        // listeners are applied even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops a pending 0x1 bit, but 0x2 alone passes the 0x3 test
        // in executeBindings, so everything is rebound anyway.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 69 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows this layout has no
        // such variable.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel ViewModel) {
        // Registering the model in observable slot 0 routes its later property changes to
        // onFieldChange with localFieldId 0; passing null drops the previous registration.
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
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the view model bit and forces a listener rebind; other field
            // ids return false because nothing in this layout reads them.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that lands while
        // bindings run sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBindingImpl.OnClickListenerImpl viewModelOnILiveInUsClickedAndroidViewViewOnClickListener = null;
        com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel viewModel = mViewModel;
        com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBindingImpl.OnClickListenerImpl1 viewModelOnIDoNotLiveInUsClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both locals stay null, so the cards below get null listeners
                // and stop forwarding clicks to an earlier model.
                if (viewModel != null) {
                    // read viewModel::onILiveInUsClicked(android.view.View)
                    viewModelOnILiveInUsClickedAndroidViewViewOnClickListener = ((mViewModelOnILiveInUsClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnILiveInUsClickedAndroidViewViewOnClickListener = new com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBindingImpl.OnClickListenerImpl()) : mViewModelOnILiveInUsClickedAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onIDoNotLiveInUsClicked(android.view.View)
                    viewModelOnIDoNotLiveInUsClickedAndroidViewViewOnClickListener = ((mViewModelOnIDoNotLiveInUsClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnIDoNotLiveInUsClickedAndroidViewViewOnClickListener = new com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBindingImpl.OnClickListenerImpl1()) : mViewModelOnIDoNotLiveInUsClickedAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both cards
        // receive listeners pointed at the new model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.locationFdaLiveUs.setOnClickListener(viewModelOnILiveInUsClickedAndroidViewViewOnClickListener);
            this.locationFdaNotLiveUs.setOnClickListener(viewModelOnIDoNotLiveInUsClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel value;
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass the result straight to
            // setOnClickListener, clearing the listener instead of attaching one whose target is
            // null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns this
            // only for a non-null model.
            this.value.onILiveInUsClicked(arg0);
        }
    }
    /**
     * Mirrors OnClickListenerImpl for the second card; it is a separate class because each
     * listener forwards to a different view model method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel value;
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIDoNotLiveInUsClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
