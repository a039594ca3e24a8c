/*
 * Binds a message-box dialog layout to a MessageBoxViewModel, filling an icon, a title, a message
 * and two buttons with the view model's values, margins, padding and click handlers. Setting or
 * changing the view model only marks bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and, for each group of views whose bits are set, reads the
 * matching getters and writes those views. onChangeViewModel maps each observed property id to its
 * own bit, so one property change updates only its own views. Two small listener classes forward
 * button clicks to the current view model.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the message-box layout; the two buttons live in the base class as firstBtn
 * and secondBtn, and the remaining views are kept in the fields below.
 */
public class MessageboxDialogfragmentBindingImpl extends MessageboxDialogfragmentBinding {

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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Container whose start and end padding both take the view model's center horizontal padding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Icon view: its image resource, visibility and top margin all follow the view model.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows the title, with a top margin measured from the icon.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the message, with its text alignment and a top margin measured from the title.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnButtonOneClickedAndroidViewViewOnClickListener;
    /**
     * This field and the one above cache the two click listeners. Each is created on the first
     * bind that has a view model and reused on later binds; only the view model it points at
     * changes.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnButtonTwoClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings collects the layout's seven tagged views into an array whose indices the private
     * constructor relies on.
     */
    public MessageboxDialogfragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type and passes slots 5 and 6, the two buttons, to the
     * base class. The 1 is the count of observed local fields, matching the single slot 0 that
     * setViewModel registers.
     */
    private MessageboxDialogfragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        // Each view's tag is cleared once the view has been captured in a field.
        this.firstBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.secondBtn.setTag(null);
        // Links this binding to the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Must come last, after every field is assigned: marks everything pending so the first
        // executeBindings pass writes all views, using the null-model defaults if no view model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not combined, with bit 8 alone. Every mask tested in
                // executeBindings includes 0x100, so this one bit makes every block run. The lock
                // is the same one executeBindings takes when it reads and clears the flags.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit still awaits executeBindings; the read happens under the same lock
     * as every flag update.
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

    /**
     * Generic setter keyed by variable id. Any id other than 69 leaves the binding untouched and
     * returns false, so the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69: viewModel
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel ViewModel) {
        // Observes the new view model as local field 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every mask, so a new view model, including null, makes the next
            // pass reread every property. With null, each view gets the default value declared at
            // the top of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable (id 69) changed, then
        // requests the rebind.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only observed slot; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the view model into its dirty bit and returns true to ask
     * for a rebind; unlisted ids return false and change nothing. For example, property 63 (title)
     * sets 0x8, and only the 0x109 blocks in executeBindings then reread the title and its
     * visibility.
     */
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit as replacing the view model, so every property is
            // reread.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 35: { // imageId
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 36: { // imageVisible
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 63: { // title
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 51: { // message
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 21: { // descriptionTextAlignment
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 10: { // buttonOneText
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 12: { // buttonTwoText
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock before any view is touched. A change that
        // arrives while views are being written then sets fresh bits and causes another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local. The defaults below (0, null, false) are what
        // the views receive when it is null.
        com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel viewModel = mViewModel;
        java.lang.String viewModelMessage = null;
        java.lang.Integer viewModelDescriptionTextAlignment = null;
        int viewModelImageId = 0;
        int viewModelCenterHorizontalPadding = 0;
        java.lang.String viewModelButtonOneText = null;
        android.view.View.OnClickListener viewModelOnButtonOneClickedAndroidViewViewOnClickListener = null;
        int viewModelMarginFromIconToTop = 0;
        java.lang.String viewModelTitle = null;
        boolean viewModelImageVisible = false;
        int ViewModelImageVisibilityViewVISIBLEViewGONE = 0;
        int viewModelMarginBetweenButtonAndBottom = 0;
        int viewModelMarginBetweenDescriptionAndButton = 0;
        int viewModelDescriptionTextAlignmentInt0 = 0;
        int viewModelMarginBetweenFirstAndSecondBtn = 0;
        android.view.View.OnClickListener viewModelOnButtonTwoClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelButtonTwoText = null;
        int viewModelMarginBetweenTitleAndIcon = 0;
        boolean viewModelTitleNotEmpty = false;
        int viewModelTitleVisibilityViewVISIBLEViewGONE = 0;
        int viewModelMarginBetweenDescriptionAndTitle = 0;
        boolean viewModelButtonTwoTextNotEmpty = false;
        int viewModelButtonTwoTextViewVISIBLEViewGONE = 0;

        // 0x1ff is the union of all nine bits, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Margins, padding and listeners have no property bit of their own. They are reread
            // only when the view model itself changed or everything was invalidated (bits 0 and
            // 8), never on a single property change.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCenterHorizontalPadding()
                        viewModelCenterHorizontalPadding = viewModel.getCenterHorizontalPadding();
                        // read viewModel.getMarginFromIconToTop()
                        viewModelMarginFromIconToTop = viewModel.getMarginFromIconToTop();
                        // read viewModel.getMarginBetweenButtonAndBottom()
                        viewModelMarginBetweenButtonAndBottom = viewModel.getMarginBetweenButtonAndBottom();
                        // read viewModel.getMarginBetweenDescriptionAndButton()
                        viewModelMarginBetweenDescriptionAndButton = viewModel.getMarginBetweenDescriptionAndButton();
                        // read viewModel.getMarginBetweenFirstAndSecondBtn()
                        viewModelMarginBetweenFirstAndSecondBtn = viewModel.getMarginBetweenFirstAndSecondBtn();
                        // read viewModel::onButtonOneClicked
                        viewModelOnButtonOneClickedAndroidViewViewOnClickListener = (((mViewModelOnButtonOneClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnButtonOneClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnButtonOneClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.getMarginBetweenDescriptionAndTitle()
                        viewModelMarginBetweenDescriptionAndTitle = viewModel.getMarginBetweenDescriptionAndTitle();
                        // read viewModel::onButtonTwoClicked
                        viewModelOnButtonTwoClickedAndroidViewViewOnClickListener = (((mViewModelOnButtonTwoClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnButtonTwoClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnButtonTwoClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.getMarginBetweenTitleAndIcon()
                        viewModelMarginBetweenTitleAndIcon = viewModel.getMarginBetweenTitleAndIcon();
                    }
            }
            // Each block below tests bit 0, bit 8 and one property bit. For example, a message
            // change sets 0x10, which matches only 0x111, so only the message is reread.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonOneText
                        viewModelButtonOneText = viewModel.getButtonOneText();
                    }
            }
            // A null alignment, whether from the getter or from a missing view model, becomes 0
            // through safeUnbox instead of throwing on unboxing.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionTextAlignment
                        viewModelDescriptionTextAlignment = viewModel.getDescriptionTextAlignment();
                    }


                    // read safeUnbox(viewModel.descriptionTextAlignment)
                    viewModelDescriptionTextAlignmentInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDescriptionTextAlignment);
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageId
                        viewModelImageId = viewModel.getImageId();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageVisible
                        viewModelImageVisible = viewModel.isImageVisible();
                    }


                    // With no view model, imageVisible stays false, so the icon is GONE.
                    ViewModelImageVisibilityViewVISIBLEViewGONE = (viewModelImageVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }


                    // the title is hidden only when it is empty
                    viewModelTitleNotEmpty = !"".equals(viewModelTitle);
                    // A null title, as happens with no view model, is not equal to the empty
                    // string, so the title view stays VISIBLE.
                    viewModelTitleVisibilityViewVISIBLEViewGONE = (viewModelTitleNotEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonTwoText
                        viewModelButtonTwoText = viewModel.getButtonTwoText();
                    }


                    // the second button is hidden only when its text is empty
                    viewModelButtonTwoTextNotEmpty = !"".equals(viewModelButtonTwoText);
                    // Same rule as the title: only an exact empty string hides the second button,
                    // and a null text leaves it VISIBLE.
                    viewModelButtonTwoTextViewVISIBLEViewGONE = (viewModelButtonTwoTextNotEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The write phase uses the same masks as the read phase, so each view is written only with
        // values read in this pass. With no view model, both listeners are null, which clears the
        // buttons' click handlers.
        if ((dirtyFlags & 0x101L) != 0) {

                this.firstBtn.setOnClickListener(viewModelOnButtonOneClickedAndroidViewViewOnClickListener);
                // Start and end take the same value, so the horizontal padding is symmetric.
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, viewModelCenterHorizontalPadding);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, viewModelCenterHorizontalPadding);
                // Each margin spaces a view from a neighbour. The icon is spaced from the top, the
                // title from the icon and the message from the title. The second button is spaced
                // from the bottom, and the first button from the message and from the second
                // button.
                com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModelKt.setLayoutMarginTop(this.mboundView2, viewModelMarginFromIconToTop);
                com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModelKt.setLayoutMarginTop(this.mboundView3, viewModelMarginBetweenTitleAndIcon);
                com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModelKt.setLayoutMarginTop(this.mboundView4, viewModelMarginBetweenDescriptionAndTitle);
                com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModelKt.setLayoutMarginBottom(this.secondBtn, viewModelMarginBetweenButtonAndBottom);
                this.secondBtn.setOnClickListener(viewModelOnButtonTwoClickedAndroidViewViewOnClickListener);
            com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModelKt.setLayoutMarginTop(this.firstBtn, viewModelMarginBetweenDescriptionAndButton);
            com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModelKt.setLayoutMarginBottom(this.firstBtn, viewModelMarginBetweenFirstAndSecondBtn);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstBtn, viewModelButtonOneText);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The icon image is set from a resource id through setImageViewResource; with no view
            // model that id is 0.
            com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel.setImageViewResource(this.mboundView2, viewModelImageId);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView2.setVisibility(ViewModelImageVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitle);
            this.mboundView3.setVisibility(viewModelTitleVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMessage);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // View.setTextAlignment exists only from API level 17, so older builds keep the
            // message's default alignment.
            if (getBuildSdkInt() >= 17) {
                this.mboundView4.setTextAlignment(viewModelDescriptionTextAlignmentInt0);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondBtn, viewModelButtonTwoText);
            this.secondBtn.setVisibility(viewModelButtonTwoTextViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel value;
        /**
         * Points the cached listener at the given view model and returns it. For a null model it
         * returns null, so the button gets no listener at all.
         */
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to onButtonOneClicked on the view model
            // set by the last bind.
            this.value.onButtonOneClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, for the second button and onButtonTwoClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel value;
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonTwoClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageId
        flag 2 (0x4L): viewModel.imageVisible
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.message
        flag 5 (0x20L): viewModel.descriptionTextAlignment
        flag 6 (0x40L): viewModel.buttonOneText
        flag 7 (0x80L): viewModel.buttonTwoText
        flag 8 (0x100L): null
    flag mapping end*/
}
