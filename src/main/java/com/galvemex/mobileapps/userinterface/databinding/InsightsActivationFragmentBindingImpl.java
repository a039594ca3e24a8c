/*
 * Binds the insights activation layout to an InsightsActivationViewModel. The layout has a root
 * scroll view, a linear layout holding two included insights_point layouts, and two buttons found
 * by id. setViewModel stores the model, sets dirty bit 0 and asks for a rebind. executeBindings
 * then sets click listeners on both buttons and copies the model's two point texts into the
 * included layouts' text views. Lifecycle owner, invalidation, the pending check and each binding
 * pass are all handed on to the two included bindings too.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class InsightsActivationFragmentBindingImpl extends InsightsActivationFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all; slot 5, the linear layout, includes two insights_point layouts
        // whose bindings land in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(5,
            new String[] {"insights_point", "insights_point"},
            new int[] {1, 2},
            new int[] {R.layout.insights_point, R.layout.insights_point});
        // Views without expressions are found by id: the privacy button goes to slot 3 and the
        // accept button to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.insights_activation_privacy_button, 3);
        sViewsWithIds.put(R.id.insights_activation_accept_button, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Bit 0 (0x1) marks a new view model and bit 1 (0x2) a full invalidate; the all-ones start
     * value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public InsightsActivationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array using the include and id
        // tables above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InsightsActivationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in the view model is observed, so only setViewModel or
        // invalidateAll can trigger a rebind.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.galvemex.mobileapps.userinterface.databinding.InsightsPointBinding) bindings[1]
            , (com.galvemex.mobileapps.userinterface.databinding.InsightsPointBinding) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets listeners and texts even before a model
        // arrives, in which case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; bit 1 alone still passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The included point bindings keep their own dirty state, so they must be invalidated
        // separately.
        insightsActivationPointAdjustments.invalidateAll();
        insightsActivationPointNotifications.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; the included bindings are asked afterwards,
        // outside it.
        if (insightsActivationPointAdjustments.hasPendingBindings()) {
            return true;
        }
        if (insightsActivationPointNotifications.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 69, the view model, is accepted; any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast, while null passes through.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0 so a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Same id 69 as setVariable, telling listeners on this binding that its view model
        // changed.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so all three bindings share one lifecycle.
        insightsActivationPointAdjustments.setLifecycleOwner(lifecycleOwner);
        insightsActivationPointNotifications.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered (local field count 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setViewModel landing during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout's android:onClick="@{viewModel::...}" bindings and the points' texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // Read once into a local so listeners and texts all come from one model even if
            // mViewModel changes mid-pass; a null model clears both listeners and both texts.
            final com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModel viewModel = mViewModel;
            // Each pass creates new method-reference listeners, so a button never keeps a listener
            // bound to a model that was replaced.
            this.insightsActivationAcceptButton.setOnClickListener(viewModel == null ? null : viewModel::onAcceptButtonClicked);
            this.insightsActivationPrivacyButton.setOnClickListener(viewModel == null ? null : viewModel::onShowPrivacyPolicyButtonClicked);
            // Point one text goes into the adjustments point and point two into the notifications
            // point.
            this.insightsActivationPointAdjustments.insightsPointText.setText(viewModel == null ? null : viewModel.getPointOneText());
            this.insightsActivationPointNotifications.insightsPointText.setText(viewModel == null ? null : viewModel.getPointTwoText());
        }
        // Runs even when none of this binding's bits were dirty, so the included layouts flush
        // their own pending work in the same pass.
        executeBindingsOn(insightsActivationPointAdjustments);
        executeBindingsOn(insightsActivationPointNotifications);
    }
}
