/*
 * Connects the metrics_fragment layout's seven id'd views to MetricsFragmentBinding and stores a
 * MetricsViewModel. The constructor maps the tree, marks a full rebind and requests one.
 * setViewModel records a dirty bit, announces the change and requests another rebind.
 * executeBindings only clears the bits, so none of these calls change any view.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

/**
 * The layout binds no expressions: the binding finds its views by id and holds its variables for
 * the screen's code.
 */
public class MetricsFragmentBindingImpl extends MetricsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 hold the id'd views. Slot 0 is the root LinearLayout, which is why
        // mapBindings is sized 8.
        sViewsWithIds.put(R.id.metrics_query_spinner, 1);
        sViewsWithIds.put(R.id.metrics_left_header, 2);
        sViewsWithIds.put(R.id.metrics_left_layout, 3);
        sViewsWithIds.put(R.id.metrics_left_recyclerview, 4);
        sViewsWithIds.put(R.id.metrics_right_header, 5);
        sViewsWithIds.put(R.id.metrics_right_layout, 6);
        sViewsWithIds.put(R.id.metrics_right_recyclerview, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * 0x1 marks a new view model and 0x2 a full rebind. invalidateAll replaces the all-ones start
     * value during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MetricsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MetricsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the spinner but is passed fourth, because the arguments follow the parent's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets a later bind on this root find
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit, since a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between a setViewModel or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the same id that setViewModel passes to notifyPropertyChanged. Other ids return
        // false.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics.MetricsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics.MetricsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock so that the rebind requested next sees it; for example, 0x2 after
            // construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so rebinds come only from setViewModel and
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is all that ends the pending state; hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
