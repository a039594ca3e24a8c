/*
 * Concrete binding for notifications_permission_fragment in which no view depends on the view
 * model. All five named views are found by id into slots 1–5, and the root RelativeLayout fills
 * slot 0. setViewModel only stores the reference. executeBindings only clears the dirty mask, so
 * the pending state ends after one pass. The dirty mask has two bits: 0x1 for a whole-model change
 * and 0x2 for a full invalidate.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class NotificationsPermissionFragmentBindingImpl extends NotificationsPermissionFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the private constructor reads, for example slot
        // 5 is cast to Button.
        sViewsWithIds.put(R.id.notifications_image, 1);
        sViewsWithIds.put(R.id.notifications_card_view, 2);
        sViewsWithIds.put(R.id.notification_title_textview, 3);
        sViewsWithIds.put(R.id.notification_description_textview, 4);
        sViewsWithIds.put(R.id.notification_ok_button, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NotificationsPermissionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-element array: the root at index 0 plus the five ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationsPermissionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, although setViewModel here never registers a listener
        // in it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared, since every other view was located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. It makes hasPendingBindings report true until the
                // next pass clears the mask.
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
        // Returns true for the view-model id even though nothing on screen reads the model, and
        // false for any other id.
        boolean variableSet = true;
        // 69: viewModel
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.common.permission.notifications.NotificationsPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.common.permission.notifications.NotificationsPermissionViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested here, so setting the model leaves the
        // views and hasPendingBindings unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.common.permission.notifications.NotificationsPermissionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-model notification (field 0) sets a bit. Any specific property id returns
     * false and triggers no rebind.
     */
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.common.permission.notifications.NotificationsPermissionViewModel ViewModel, int fieldId) {
        // 0: all properties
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
        synchronized(this) {
            // With no expressions to evaluate, the pass consists only of clearing the mask, which
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
