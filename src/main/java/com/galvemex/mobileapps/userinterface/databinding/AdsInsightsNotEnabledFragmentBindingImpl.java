/*
 * Wires the activate button of the ads-insights-not-enabled layout to its view model's click
 * handler. Setting the view model, or a whole-object change it reports, sets dirty bit 0x1.
 * executeBindings then points one cached listener at the current view model and installs it on the
 * button, or clears the listener when the view model is null.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel;

public class AdsInsightsNotEnabledFragmentBindingImpl extends AdsInsightsNotEnabledFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Slots 2 to 4 are found by id; slot 0 is the root scroll view and slot 1 the button, both
        // found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ads_insights_imageView, 2);
        sViewsWithIds.put(R.id.ads_insights_title, 3);
        sViewsWithIds.put(R.id.ads_insights_description, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnActivateButtonClickedAndroidViewViewOnClickListener;

    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdsInsightsNotEnabledFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdsInsightsNotEnabledFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, holding the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to find the bound views.
        this.adsInsightsActivateButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks full invalidation; it falls inside the 0x3 mask, so the next pass
                // re-installs the listener.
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
        // 69 is the id the setter passes to notifyPropertyChanged; any other id is rejected with
        // false.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel ViewModel) {
        // Registering at slot 0 routes the view model's change notifications to onFieldChange;
        // null clears the registration.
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
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel ViewModel, int fieldId) {
        // Only a whole-object change (field id 0) matters here, since the click listener is the
        // only binding; other field ids return false and cause no rebind.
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
            // Snapshot and clear under the lock so bits set during the pass schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdsInsightsNotEnabledViewModel viewModel = mViewModel;
        // Remains null when there is no view model, which removes the button's listener below.
        OnClickListenerImpl viewModelOnActivateButtonClickedViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onActivateButtonClicked
                    viewModelOnActivateButtonClickedViewModel = (((mViewModelOnActivateButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnActivateButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnActivateButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Uses the same mask as the read above, so setViewModel(null) sets 0x1 and this line
        // installs a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.adsInsightsActivateButton.setOnClickListener(viewModelOnActivateButtonClickedViewModel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to.
         */
        private AdsInsightsNotEnabledViewModel value;
        public OnClickListenerImpl setValue(AdsInsightsNotEnabledViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller hand null to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached only after setValue received a non-null view model, since a null one yields
            // no installed listener.
            this.value.onActivateButtonClicked(view); 
        }
    }
}
