/*
 * Keeps the share-usage-data switch in step with AnalyticsViewModel through a bit mask of changed
 * inputs. setViewModel and the change notices from the observed view model and its StateFlow only
 * set bits and ask for a rebind; executeBindings later reads and clears the mask and writes the
 * switch. A new view model rebuilds both the listener and the checked state, while a new flow
 * value rewrites only the checked state.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the share-usage-data switch to AnalyticsViewModel: its checked state follows the
 * isShareUsageDataEnabled flow, and a change of it goes to onShareUsageDataCheckedChanged.
 */
public class AnalyticsFragmentBindingImpl extends AnalyticsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private OnCheckedChangeListenerImpl mViewModelOnShareUsageDataCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    /**
     * Slot 0 is the root ScrollView and slot 1 the switch, which mapBindings finds by its binding
     * tag because no id map is given.
     */
    public AnalyticsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AnalyticsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the view model and 1 the StateFlow read from it;
        // onFieldChange switches on these numbers.
        super(bindingComponent, root, 2
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        this.analyticsShareUsageDataSwitch.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no input, so the first pass still sets the switch and its
                // listener; with no view model, the switch is unchecked and has no listener.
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
            setViewModel((com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel ViewModel) {
        // Moves observation of local field 0 to the new view model, so its change notices reach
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelShareUsageDataEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel ViewModel, int fieldId) {
        // Only field id 0, which data binding uses for a change of all properties, marks the view
        // model dirty; a single-property notice returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareUsageDataEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelShareUsageDataEnabled, int fieldId) {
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
            // The mask is read and cleared under the lock, so bits set while the views are written
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel viewModel = mViewModel;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnShareUsageDataCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelShareUsageDataEnabled = null;
        java.lang.Boolean viewModelShareUsageDataEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShareUsageDataEnabledGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x1 or 0x4 means a new view model or a full refresh, so the one cached listener is
            // re-pointed. For a null view model the listener stays null, which clears the switch's
            // listener.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onShareUsageDataCheckedChanged
                        viewModelOnShareUsageDataCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelOnShareUsageDataCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnShareUsageDataCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnShareUsageDataCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                    }
            }

                if (viewModel != null) {
                    // read viewModel.isShareUsageDataEnabled()
                    viewModelShareUsageDataEnabled = viewModel.isShareUsageDataEnabled();
                }
                // Moves observation of local field 1 to the current flow, dropping any flow from
                // an earlier view model; the flow is collected only when the binding has a
                // lifecycle owner.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelShareUsageDataEnabled);


                if (viewModelShareUsageDataEnabled != null) {
                    // read viewModel.isShareUsageDataEnabled().getValue()
                    viewModelShareUsageDataEnabledGetValue = viewModelShareUsageDataEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShareUsageDataEnabled().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShareUsageDataEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShareUsageDataEnabledGetValue);
        }
        // A null view model or flow value arrives here as false. Example: the flow emits true,
        // which sets only 0x2; 0x2 & 0x7 is nonzero, so the switch is checked, while 0x2 & 0x5 is
        // zero, so the listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.analyticsShareUsageDataSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelShareUsageDataEnabledGetValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.analyticsShareUsageDataSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelOnShareUsageDataCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel value;
        /**
         * One instance is kept and re-pointed on each view-model change; returning null for a null
         * value lets setListeners remove the listener.
         */
        public OnCheckedChangeListenerImpl setValue(com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Runs only while attached, and setValue allows that only for a non-null view model.
            this.value.onShareUsageDataCheckedChanged(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isShareUsageDataEnabled()
        flag 2 (0x4L): null
    flag mapping end*/
}
