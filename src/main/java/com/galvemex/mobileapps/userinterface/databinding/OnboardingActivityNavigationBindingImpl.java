/*
 * Concrete binding for onboarding_activity_navigation that binds one property: the demo bar
 * container's visibility follows the view model's demoModeBarVisibility. setViewModel registers
 * the model in observable slot 0 and sets dirty bit 0x1. Change callbacks set 0x1 for a
 * whole-model change or 0x2 for that property, and invalidateAll sets 0x4. executeBindings takes a
 * snapshot of the mask and clears it under the lock, then, if any of the three bits was set, reads
 * the property and applies it.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class OnboardingActivityNavigationBindingImpl extends OnboardingActivityNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The demo bar container and host frame are found by id into slots 1 and 2. The root takes
        // slot 0.
        sViewsWithIds.put(R.id.demobar_fragmentcontainer, 1);
        sViewsWithIds.put(R.id.host_fragment_frame, 2);
    }

    public OnboardingActivityNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array whose indices match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnboardingActivityNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view in slot 0 is also passed as navigationContentContainer, so that field is
        // the layout's root.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's binding tag, the only tag used to locate views in this layout.
        this.navigationContentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside mask 0x7, so the next pass re-reads the demo bar visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69: viewModel
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationViewModel) variable);
        }
        else {
            // Any id other than the view-model id is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationViewModel ViewModel) {
        // Moves the listener in slot 0 to the new model; passing null stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view-model variable changed, then schedules a
        // rebind.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true schedules a rebind. Any property id other than 0 or 18 returns false and is
     * ignored.
     */
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 18: demoModeBarVisibility
        else if (fieldId == 18) {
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
            // Clearing the mask while holding the lock lets changes that arrive mid-pass set bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model, the container gets visibility 0, which is View.VISIBLE.
        int demoModeBarVisibility = 0;
        com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationViewModel viewModel = mViewModel;

        // Both the read and the write use the same mask 0x7, so any of the three bits triggers a
        // full update. For example, a change to property 18 sets 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.demoModeBarVisibility
                    demoModeBarVisibility = viewModel.getDemoModeBarVisibility();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.demobarFragmentcontainer.setVisibility(demoModeBarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.demoModeBarVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
