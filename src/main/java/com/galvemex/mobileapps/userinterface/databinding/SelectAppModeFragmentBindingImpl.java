/*
 * Binds AppModeViewModel to the select-app-mode screen by finding the views, watching the model
 * for property changes, and pushing visibilities, radio drawables and click listeners onto the
 * views. Changes are recorded as bits in mDirtyFlags by setViewModel, onChangeViewModel and
 * invalidateAll. executeBindings later takes and clears those bits, and it only touches views
 * whose bits are set. Five small listener classes forward clicks to the model; each is created
 * once per binding and pointed at every new model. The single observed field has local id 0, which
 * matches the registration in setViewModel and the switch in onFieldChange.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class SelectAppModeFragmentBindingImpl extends SelectAppModeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps six view ids to slots 15 to 20 of the bindings array, so those views are found by id.
     * mapBindings fills slots 0 to 14 from the layout itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_layout, 15);
        sViewsWithIds.put(R.id.regular_mode_layout, 16);
        sViewsWithIds.put(R.id.simple_mode_layout, 17);
        sViewsWithIds.put(R.id.divider_cardview, 18);
        sViewsWithIds.put(R.id.app_mode_title_card_view, 19);
        sViewsWithIds.put(R.id.app_mode_description_card_view, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnHelpButtonClickedAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null. It is created on the first binding pass that has a non-null
     * model, and later passes reuse it through setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnConfirmButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelAdvancedModeSelectedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnBackButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mViewModelClassicModeSelectedAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree into a 21-slot array (indices 0 to 20), which the
     * private constructor unpacks.
     */
    public SelectAppModeFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers must match those filled by mapBindings; for example, slot 14 becomes
     * appModeButtonCardView and slot 0 becomes the root ScrollView. The 1 passed to super is the
     * number of observed fields, which is only the view model.
     */
    private SelectAppModeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.Space) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Clears the tag on each view taken from slots 0 to 14. The views in slots 15 to 20, which
        // are found by id, are not touched.
        this.appModeButtonCardView.setTag(null);
        this.appModeButtonSelect.setTag(null);
        this.appModeCardView.setTag(null);
        this.appModeMoreScreenDescription.setTag(null);
        this.appModeTitle.setTag(null);
        this.closeButton.setTag(null);
        this.fragmentToolbar.setTag(null);
        this.helpButton.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.regularModeImage.setTag(null);
        this.regularModeRadioButton.setTag(null);
        this.regularModeText.setTag(null);
        this.simpleModeImage.setTag(null);
        this.simpleModeRadioButton.setTag(null);
        this.simpleModeText.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules the first full pass; no view gets a listener or visibility from the model
        // until that pass runs.
        invalidateAll();
    }

    /**
     * Every check in executeBindings includes 0x80, so the next pass refreshes every bound view.
     * The assignment replaces any earlier bits rather than adding to them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a binding pass is still due.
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
     * Only variable id 69, the view model, is accepted. Any other id returns false and its value
     * is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model as observed field 0, so its property changes reach onFieldChange. It
     * then sets bit 0x1 and notifies property 69 before asking for a rebind.
     */
    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only one registered, so any other id returns false and schedules
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to its own dirty bit and returns true so the base class
     * rebinds. fieldId 0 means any property may have changed; it sets 0x1, which executeBindings
     * treats like a new model. For example, fieldId 52 sets 0x4, which later refreshes only
     * appModeMoreScreenDescription. Unlisted ids return false.
     */
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // moreScreenTitleVisibility
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // moreScreenDescriptionVisibility
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // advancedModeDrawableRes
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // classicModeDrawableRes
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // confirmButtonVisibility
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // onBoardingCardViewVisibility
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so changes arriving during the pass set fresh
     * bits and cause another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null. Every int stays 0, which is View.VISIBLE
        // for the visibility values, and every listener stays null.
        int viewModelConfirmButtonVisibility = 0;
        int viewModelMoreScreenTitleVisibility = 0;
        com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel viewModel = mViewModel;
        int viewModelClassicModeDrawableRes = 0;
        boolean isInMoreScreen = false;
        int viewModelMoreScreenDescriptionVisibility = 0;
        int viewModelIsInMoreScreenInt8Int4Int0GoneInvisible = 0;
        int viewModelOnBoardingCardViewVisibility = 0;
        int viewModelAdvancedModeDrawableRes = 0;
        OnClickListenerImpl2 viewModelAdvancedModeSelectedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnHelpButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnConfirmButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelClassicModeSelectedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnBackButtonClickedAndroidViewViewOnClickListener = null;

        // 0xff covers bits 0x1 to 0x80; when none is set, no model value is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each later mask pairs one property bit with 0x81 (new model or full invalidate).
            // This block uses 0x81 alone, because isInMoreScreen and the listeners are re-read
            // only when the model itself changes or everything is invalidated.
            if ((dirtyFlags & 0x81L) != 0) {

                    // setValue points the reused listener at this model and returns it, creating
                    // the listener on first use.
                    if (viewModel != null) {
                        // read viewModel.isInMoreScreen
                        isInMoreScreen = viewModel.isInMoreScreen();
                        // read ViewModel::onHelpButtonClicked::android.view.View.OnClickListener
                        viewModelOnHelpButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnHelpButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnHelpButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnHelpButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read ViewModel::onConfirmButtonClicked::android.view.View.OnClickListener
                        viewModelOnConfirmButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnConfirmButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnConfirmButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnConfirmButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read ViewModel::advancedModeSelected::android.view.View.OnClickListener
                        viewModelAdvancedModeSelectedAndroidViewViewOnClickListener = (((mViewModelAdvancedModeSelectedAndroidViewViewOnClickListener == null) ? (mViewModelAdvancedModeSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelAdvancedModeSelectedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read ViewModel::onBackButtonClicked::android.view.View.OnClickListener
                        viewModelOnBackButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnBackButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnBackButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnBackButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read ViewModel::classicModeSelected::android.view.View.OnClickListener
                        viewModelClassicModeSelectedAndroidViewViewOnClickListener = (((mViewModelClassicModeSelectedAndroidViewViewOnClickListener == null) ? (mViewModelClassicModeSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelClassicModeSelectedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                if((dirtyFlags & 0x81L) != 0) {
                    if(isInMoreScreen) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read isInMoreScreen ? View.VISIBLE : View.INVISIBLE
                    viewModelIsInMoreScreenInt8Int4Int0GoneInvisible = ((isInMoreScreen) ? ((android.view.View.VISIBLE)) : ((android.view.View.INVISIBLE)));
            }
            // For example, a change with fieldId 53 leaves only 0x2. Because 0x2 & 0x81 is 0, the
            // listeners stay as they are; because 0x2 & 0x83 is not 0, the title visibility is
            // read here and applied below.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreScreenTitleVisibility
                        viewModelMoreScreenTitleVisibility = viewModel.getMoreScreenTitleVisibility();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmButtonVisibility
                        viewModelConfirmButtonVisibility = viewModel.getConfirmButtonVisibility();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.advancedModeDrawableRes
                        viewModelAdvancedModeDrawableRes = viewModel.getAdvancedModeDrawableRes();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onBoardingCardViewVisibility
                        viewModelOnBoardingCardViewVisibility = viewModel.getOnBoardingCardViewVisibility();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.classicModeDrawableRes
                        viewModelClassicModeDrawableRes = viewModel.getClassicModeDrawableRes();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreScreenDescriptionVisibility
                        viewModelMoreScreenDescriptionVisibility = viewModel.getMoreScreenDescriptionVisibility();
                    }
            }
        }
        // One listener can serve several views: both confirm buttons share one, the three
        // regular-mode views call advancedModeSelected and the three simple-mode views call
        // classicModeSelected. closeButton and fragmentToolbar are visible only when
        // isInMoreScreen is true; otherwise they are INVISIBLE and still take up their space.
        if ((dirtyFlags & 0x81L) != 0) {

            this.appModeButtonCardView.setOnClickListener(viewModelOnConfirmButtonClickedAndroidViewViewOnClickListener);
            this.appModeButtonSelect.setOnClickListener(viewModelOnConfirmButtonClickedAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(viewModelOnBackButtonClickedAndroidViewViewOnClickListener);
            this.closeButton.setVisibility(viewModelIsInMoreScreenInt8Int4Int0GoneInvisible);
            this.fragmentToolbar.setVisibility(viewModelIsInMoreScreenInt8Int4Int0GoneInvisible);
            this.helpButton.setOnClickListener(viewModelOnHelpButtonClickedAndroidViewViewOnClickListener);
            this.regularModeImage.setOnClickListener(viewModelAdvancedModeSelectedAndroidViewViewOnClickListener);
            this.regularModeRadioButton.setOnClickListener(viewModelAdvancedModeSelectedAndroidViewViewOnClickListener);
            this.regularModeText.setOnClickListener(viewModelAdvancedModeSelectedAndroidViewViewOnClickListener);
            this.simpleModeImage.setOnClickListener(viewModelClassicModeSelectedAndroidViewViewOnClickListener);
            this.simpleModeRadioButton.setOnClickListener(viewModelClassicModeSelectedAndroidViewViewOnClickListener);
            this.simpleModeText.setOnClickListener(viewModelClassicModeSelectedAndroidViewViewOnClickListener);
        }
        // The apply phase uses the same masks as the read phase, so a view is written only when
        // its value was just read.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.appModeButtonSelect.setVisibility(viewModelConfirmButtonVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.appModeCardView.setVisibility(viewModelOnBoardingCardViewVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.appModeMoreScreenDescription.setVisibility(viewModelMoreScreenDescriptionVisibility);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.appModeTitle.setVisibility(viewModelMoreScreenTitleVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Hands the model's drawable resource id to the static
            // PairingDiscoveryHelpViewModel.setImageViewResource; with a null model the id passed
            // is 0.
            com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel.setImageViewResource(this.regularModeRadioButton, viewModelAdvancedModeDrawableRes);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel.setImageViewResource(this.simpleModeRadioButton, viewModelClassicModeDrawableRes);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it on each pass that sees a
         * model.
         */
        private com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value;
        /**
         * Returning null for a null model means the views get no listener while no model is bound.
         */
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onHelpButtonClicked(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onConfirmButtonClicked. The next three
     * classes forward to advancedModeSelected, onBackButtonClicked and classicModeSelected.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value;
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onConfirmButtonClicked(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value;
        public OnClickListenerImpl2 setValue(com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.advancedModeSelected(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value;
        public OnClickListenerImpl3 setValue(com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBackButtonClicked(view); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value;
        public OnClickListenerImpl4 setValue(com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.classicModeSelected(view); 
        }
    }
}
