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
public class LocationFdaWarningFragmentBindingImpl extends LocationFdaWarningFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_fda_dialog_card_view, 1);
        sViewsWithIds.put(R.id.location_fda_image, 2);
        sViewsWithIds.put(R.id.location_fda_title_textview, 3);
        sViewsWithIds.put(R.id.location_fda_description_textview, 4);
        sViewsWithIds.put(R.id.location_fda_live_us_cardview, 5);
        sViewsWithIds.put(R.id.location_fda_live_us_textview, 6);
        sViewsWithIds.put(R.id.location_fda_live_us_icon, 7);
        sViewsWithIds.put(R.id.location_fda_not_live_us_cardview, 8);
        sViewsWithIds.put(R.id.location_fda_not_live_us_textview, 9);
        sViewsWithIds.put(R.id.location_fda_not_live_us_icon, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LocationFdaWarningFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LocationFdaWarningFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
