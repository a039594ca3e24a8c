/*
 * Keeps the about screen's views in step with an AboutViewModel by tracking which model properties
 * changed in a bit mask. setViewModel and property callbacks from the model set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads only the properties whose bits are
 * set and updates only the affected views: the version text, the build text and its visibility,
 * the GTIN text and the REF text. All reads and writes of mDirtyFlags happen inside
 * synchronized(this), so callbacks from another thread can add bits while a pass is running
 * without losing them. Views that have no binding expression are located once, through
 * sViewsWithIds, and are never touched afterwards.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class AboutFragmentBindingImpl extends AboutFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_ce_icon, 5);
        sViewsWithIds.put(R.id.medical_device_icon, 6);
        sViewsWithIds.put(R.id.read_manual_icon, 7);
        sViewsWithIds.put(R.id.icons_barrier, 8);
        sViewsWithIds.put(R.id.app_name, 9);
        sViewsWithIds.put(R.id.manufacturer_image, 10);
        sViewsWithIds.put(R.id.manufacturer_date, 11);
        sViewsWithIds.put(R.id.company_name, 12);
        sViewsWithIds.put(R.id.address_one, 13);
        sViewsWithIds.put(R.id.address_two, 14);
        sViewsWithIds.put(R.id.eu_rep_icon, 15);
        sViewsWithIds.put(R.id.eu_rep_address_name, 16);
        sViewsWithIds.put(R.id.eu_rep_address_one, 17);
        sViewsWithIds.put(R.id.eu_rep_address_two, 18);
        sViewsWithIds.put(R.id.gtin_label, 19);
        sViewsWithIds.put(R.id.gtin_value, 20);
        sViewsWithIds.put(R.id.ref_label, 21);
        sViewsWithIds.put(R.id.ref_value, 22);
        sViewsWithIds.put(R.id.icp_license_label, 23);
        sViewsWithIds.put(R.id.icp_license_number_value, 24);
        sViewsWithIds.put(R.id.icp_license_link, 25);
        sViewsWithIds.put(R.id.user_guide_icon, 26);
        sViewsWithIds.put(R.id.user_guide_link, 27);
        sViewsWithIds.put(R.id.footer_barrier, 28);
        sViewsWithIds.put(R.id.copyright_label, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AboutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 30 slots, one more than the highest index in sViewsWithIds, which is 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private AboutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the tags that mapBindings used to find the bound views, so the views' tags carry
        // no binding markers after setup.
        this.appVersionNumber.setTag(null);
        this.buildNumber.setTag(null);
        this.generatedGtin.setTag(null);
        this.generatedRef.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be found from the view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, and every mask tested in executeBindings includes it, so one
                // pass refreshes all five bound views, reading a null model as empty values.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; there are no child bindings to ask.
     */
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
        // 69: viewModel
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order matters: the listener moves to the new model first, the field is then stored, and
     * flag 0 is set so the next pass rereads every property.
     */
    @Override
    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutViewModel ViewModel) {
        // Removes the change listener from the previous model and attaches it to this one; a null
        // argument only removes it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that its viewModel variable changed.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Only local field 0 is tracked. Returning true makes the base class schedule a rebind, and
     * returning false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit. Field 0 means all properties changed and is
     * treated like a new model. Unrecognised ids return false, so no rebind is scheduled.
     */
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 68: versionString
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 28: generatedGtin
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 29: generatedRef
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 15: commitHash
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 9: buildCommitHashVisible
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so changes arriving during
        // this pass set fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGeneratedGtin = null;
        java.lang.String viewModelGeneratedRef = null;
        boolean viewModelIsBuildCommitHashVisible = false;
        java.lang.String viewModelCommitHash = null;
        java.lang.String buildStringViewModelCommitHash = null;
        java.lang.String viewModelVersionString = null;
        com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutViewModel viewModel = mViewModel;
        int viewModelIsBuildCommitHashVisibleViewGONEViewVISIBLE = 0;

        // 0x7f covers flags 0 to 6. If only bits outside that range were set, no model property is
        // read.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x51 is the commit hash bit together with the model bit and the invalidate-all
                // bit. For example, a commitHash change sets 0x10, which matches here but not
                // 0x61, so the build text is refreshed while its visibility is left alone.
                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.commitHash
                            viewModelCommitHash = viewModel.getCommitHash();
                        }
                        // Runs even when the model is null. Java concatenation then gives "Build:
                        // null", and a hash of abc123 gives "Build:  abc123" with two spaces.
                        buildStringViewModelCommitHash = "Build:  " + viewModelCommitHash;
                }
                // 0x45 adds the generatedGtin bit to the model and invalidate-all bits. The masks
                // below follow the same pattern for versionString (0x43) and generatedRef (0x49).
                if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.generatedGtin
                            viewModelGeneratedGtin = viewModel.getGeneratedGtin();
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.versionString
                            viewModelVersionString = viewModel.getVersionString();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.generatedRef
                            viewModelGeneratedRef = viewModel.getGeneratedRef();
                        }
                }
            // 0x61 adds the buildCommitHashVisible bit. A null model leaves the flag false, so the
            // build line becomes GONE.
            if((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buildCommitHashVisible
                        viewModelIsBuildCommitHashVisible = viewModel.isBuildCommitHashVisible();
                    }
                if(viewModelIsBuildCommitHashVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                    // read viewModel.buildCommitHashVisible ? View.VISIBLE : View.GONE
                    viewModelIsBuildCommitHashVisibleViewGONEViewVISIBLE = ((viewModelIsBuildCommitHashVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view write below uses the same mask as the read above it, so a view is updated only
        // when one of its sources is dirty.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionNumber, viewModelVersionString);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildNumber, buildStringViewModelCommitHash);
        }
        // buildNumber has two independent updates, text under 0x51 and visibility under 0x61, so
        // changing one source leaves the other untouched.
        if ((dirtyFlags & 0x61L) != 0) {

            this.buildNumber.setVisibility(viewModelIsBuildCommitHashVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.generatedGtin, viewModelGeneratedGtin);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.generatedRef, viewModelGeneratedRef);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.versionString
        flag 2 (0x4L): viewModel.generatedGtin
        flag 3 (0x8L): viewModel.generatedRef
        flag 4 (0x10L): viewModel.commitHash
        flag 5 (0x20L): viewModel.buildCommitHashVisible
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.buildCommitHashVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.buildCommitHashVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
