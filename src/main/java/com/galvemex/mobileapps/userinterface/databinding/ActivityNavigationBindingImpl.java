/*
 * Binds the navigation activity layout to a NavigationViewModelBase and a nullable demo-mode
 * Boolean, pushing visibility values into the views. Setters and change callbacks OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock, reads only the values whose bits are set, and applies them to the views. The included
 * toolbar binding receives the same view model and lifecycle owner, is invalidated together with
 * this binding, counts toward hasPendingBindings, and is executed at the end of every pass.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNavigationBindingImpl extends ActivityNavigationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots (0 to 5); the toolbar layout is included under slot 0's view and its
        // binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"navigation_toolbar"},
            new int[] {3},
            new int[] {com.galvemex.mobileapps.userinterface.R.layout.navigation_toolbar});
        // Views that have an id but no binding expression of their own are mapped to slots 2, 4
        // and 5, so mapBindings can find them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvemex.mobileapps.userinterface.R.id.demobar_fragmentcontainer, 2);
        sViewsWithIds.put(com.galvemex.mobileapps.userinterface.R.id.toolbar_bottom_barrier, 4);
        sViewsWithIds.put(com.galvemex.mobileapps.userinterface.R.id.host_fragment_frame, 5);
    }

    // dirty flags: 0x1 navigationToolbar, 0x2 viewModel, 0x4 demoModeBarVisible,
    // 0x8 viewModel toolbar visibility, 0x10 viewModel bottom menu visibility, 0x20 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the six slots that the private
        // constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 is the toolbar binding and slot 1 is the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galvemex.mobileapps.userinterface.databinding.NavigationToolbarBinding) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            );
        // Clears the tags mapBindings used to locate these views, leaving their tags free.
        this.navControllerView.setTag(null);
        this.navigationContentContainer.setTag(null);
        setContainedBinding(this.navigationToolbar);
        setRootTag(root);
        // Starting fully dirty makes the first pass apply every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing is enough, because every mask tested in
                // executeBindings includes 0x20, so all blocks run on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately or its views
        // would keep stale values.
        navigationToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included toolbar still has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19 and 69 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable was not taken.
        if (19 == variableId) {
            setDemoModeBarVisible((java.lang.Boolean) variable);
        }
        else if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDemoModeBarVisible(@Nullable java.lang.Boolean DemoModeBarVisible) {
        this.mDemoModeBarVisible = DemoModeBarVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        // Setting the field does not update views by itself; the 0x4 bit plus this rebind request
        // make the next pass redo the demo bar.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase ViewModel) {
        // Registers the view model as local field 1 so its property changes reach onFieldChange;
        // registering null drops observation of the previous view model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so both bindings follow one lifecycle.
        this.navigationToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given at registration; a true result means a dirty bit
        // was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationToolbar((com.galvemex.mobileapps.userinterface.databinding.NavigationToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationToolbar(com.galvemex.mobileapps.userinterface.databinding.NavigationToolbarBinding NavigationToolbar, int fieldId) {
        // Field id 0 stands for a change of the whole toolbar binding, not of a single property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase ViewModel, int fieldId) {
        // A whole-object change sets 0x2, which is part of every view-model mask, so toolbar and
        // bottom menu visibility are both re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // toolbar visibility
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // bottom menu visibility
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean demoModeBarVisible = mDemoModeBarVisible;
        // Both visibilities default to 0, which is View.VISIBLE, so a null view model leaves the
        // bottom menu and toolbar shown.
        int viewModelBottomMenuVisibility = 0;
        int viewModelToolbarVisibility = 0;
        com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxDemoModeBarVisible = false;

        // 0x24 is the demo flag 0x4 or invalidate-all 0x20; safeUnbox turns a null Boolean into
        // false.
        if ((dirtyFlags & 0x24L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(demoModeBarVisible)
            androidxDatabindingViewDataBindingSafeUnboxDemoModeBarVisible = androidx.databinding.ViewDataBinding.safeUnbox(demoModeBarVisible);
        }
        // 0x3a groups every view-model bit (0x2, 0x8, 0x10, 0x20); the inner masks narrow it, e.g.
        // with only 0x8 set, 0x8 & 0x32 is 0 so the bottom menu is skipped, while 0x8 & 0x2a is
        // non-zero so the toolbar visibility is read.
        if ((dirtyFlags & 0x3aL) != 0) {
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModel != null){
                        // read viewModel.getBottomMenuVisibility()
                        viewModelBottomMenuVisibility = viewModel.getBottomMenuVisibility();
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModel != null){
                        // read viewModel.getToolbarVisibility()
                        viewModelToolbarVisibility = viewModel.getToolbarVisibility();
                    }
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.galvemex.mobileapps.userinterface.Application.setVisibility(this.demobarFragmentcontainer, androidxDatabindingViewDataBindingSafeUnboxDemoModeBarVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.navControllerView.setVisibility(viewModelBottomMenuVisibility);
        }
        // 0x22 passes the view model to the toolbar only when the reference changed or everything
        // was invalidated, not on single property changes.
        if ((dirtyFlags & 0x22L) != 0) {
            this.navigationToolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.navigationToolbar.getRoot().setVisibility(viewModelToolbarVisibility);
        }
        // Runs the toolbar's own bindings after its view model is set, so it updates in the same
        // pass.
        executeBindingsOn(navigationToolbar);
    }
}
