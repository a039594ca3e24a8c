/*
 * Wires a developer-menu layout of eleven views to a DeveloperMenuViewModel. Button clicks and a
 * switch toggle are forwarded to the view model. The switch's checked state follows a StateFlow of
 * Boolean, and a button plus a companion view are shown or hidden by the view model's e-monitoring
 * support flag. Setters and change callbacks only OR bits into mDirtyFlags under the object lock
 * and request a rebind; executeBindings later takes and clears those bits and updates just the
 * views whose bits are set. Observation uses two slots: slot 0 watches the view model and slot 1
 * the StateFlow it exposes.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.DeveloperMenuViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Concrete binding for the developer menu. The superclass holds mViewModel, while this class keeps
 * the bound views and one reusable listener object per view-model callback.
 */
public class DevelopermenuFragmentBindingImpl extends DevelopermenuFragmentBinding
{
    /**
     * Both stay null in the static block, so mapBindings is given no included layouts and no extra
     * views to find by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout; views 1 to 10 are its bound children, each field taken from the same
     * index of the array built by mapBindings.
     */
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final SwitchCompat mboundView10;
    private final Button mboundView2;
    private final Button mboundView3;
    private final Button mboundView4;
    /**
     * A plain View rather than a Button; it always receives the same visibility as view 4, so the
     * two appear or vanish together.
     */
    private final View mboundView5;
    private final Button mboundView6;
    private final Button mboundView7;
    private final Button mboundView8;
    private final Button mboundView9;
    /**
     * Listener caches: each is created on the first pass that has a view model and reused
     * afterwards, with setValue pointing it at the current model.
     */
    private OnClickListenerImpl mViewModelOnHIStateButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnCommunicationStatisticsButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnRatingButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnSubmitEmonitoringDataButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnCrashButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnInsightsButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnAnalyticsButtonClickedAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mViewModelOnSkipHdFeatureCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl7 mViewModelOnFileSystemButtonClickedAndroidViewViewOnClickListener;
    // Bits: 1 = view model, 2 = skip-HD-check flow, 4 = e-monitoring support property, 8 = full rebind
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Public entry point: mapBindings collects 11 views (indices 0 to 10) from the inflated tree
     * into the array that the private constructor unpacks.
     */
    public DevelopermenuFragmentBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, DevelopermenuFragmentBindingImpl.sIncludes, DevelopermenuFragmentBindingImpl.sViewsWithIds));
    }
    
    private DevelopermenuFragmentBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 2 is the number of observable slots: 0 for the view model and 1 for the skip-HD
        // StateFlow.
        super(dataBindingComponent, view, 2);
        // All bits are set until invalidateAll below narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)array[0]).setTag(null);
        (this.mboundView1 = (Button)array[1]).setTag(null);
        (this.mboundView10 = (SwitchCompat)array[10]).setTag(null);
        (this.mboundView2 = (Button)array[2]).setTag(null);
        (this.mboundView3 = (Button)array[3]).setTag(null);
        (this.mboundView4 = (Button)array[4]).setTag(null);
        (this.mboundView5 = (View)array[5]).setTag(null);
        (this.mboundView6 = (Button)array[6]).setTag(null);
        (this.mboundView7 = (Button)array[7]).setTag(null);
        (this.mboundView8 = (Button)array[8]).setTag(null);
        (this.mboundView9 = (Button)array[9]).setTag(null);
        // Tags the root with this binding; the per-view tags were cleared above once the views
        // were captured.
        this.setRootTag(view);
        // Schedules the first executeBindings with only the full-rebind bit set, so every view is
        // bound even before a view model exists; with no model, listeners end up null and the
        // switch unchecked.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone makes every mask in executeBindings match, so
            // any other pending bits add nothing.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a change notification until the next executeBindings clears the bits.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        final boolean b = true;
        // 136 is the one variable id handled here, routed to setViewModel; any other id returns
        // false, telling the caller the variable was not accepted.
        if (136 == n) {
            this.setViewModel((DeveloperMenuViewModel)o);
            return b;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final DeveloperMenuViewModel mViewModel) {
        // Re-points slot 0 at the new model, or clears it for null, so later property changes on
        // that model arrive in onFieldChange with field id 0.
        this.updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Announces that variable 136 changed to observers of this binding, then schedules
        // executeBindings.
        this.notifyPropertyChanged(136);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot id given at registration and n2 the property id reported by the source;
        // the return value says whether a rebind is needed.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelIsSkipHdFeaturesCheckEnabled((StateFlow<Boolean>)o, n2);
            }
            case 0: {
                return this.onChangeViewModel((DeveloperMenuViewModel)o, n2);
            }
        }
    }
    
    private boolean onChangeViewModel(final DeveloperMenuViewModel developerMenuViewModel, final int n) {
        // Property id 0 means the whole model changed, so bit 1 rebinds listeners, the switch and
        // visibility. Id 47 is narrower and marks only bit 4, which drives visibility alone. Any
        // other id is ignored and returns false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (n == 47) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Any emission of the flow arrives with id 0 and marks bit 2, so only the switch's checked
     * state is refreshed.
     */
    private boolean onChangeViewModelIsSkipHdFeaturesCheckEnabled(final StateFlow<Boolean> stateFlow, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes reported while the views update
            // set fresh bits and trigger another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DeveloperMenuViewModel mViewModel = this.mViewModel;
        OnClickListenerImpl mViewModelOnHIStateButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 mViewModelOnCommunicationStatisticsButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 mViewModelOnRatingButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 mViewModelOnSubmitEmonitoringDataButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 mViewModelOnCrashButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 mViewModelOnInsightsButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 mViewModelOnAnalyticsButtonClickedAndroidViewViewOnClickListener = null;
        OnCheckedChangeListenerImpl mViewModelOnSkipHdFeatureCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnClickListenerImpl7 mViewModelOnFileSystemButtonClickedAndroidViewViewOnClickListener = null;
        // Placeholders; each is applied below only when the same mask that computes it matches.
        int n = 0;
        boolean b = false;
        // 0xF covers every bit, so this block runs whenever anything is dirty.
        if ((mDirtyFlags & 0xFL) != 0x0L) {
            // 0x9 is bits 1 and 8: listeners are rebuilt only when the view model was replaced or
            // a full rebind was asked for. With a null model the locals stay null, and the buttons
            // below get their listeners cleared.
            if ((mDirtyFlags & 0x9L) != 0x0L && mViewModel != null) {
                OnClickListenerImpl hiStateListener = this.mViewModelOnHIStateButtonClickedAndroidViewViewOnClickListener;
                if (hiStateListener == null) {
                    hiStateListener = (this.mViewModelOnHIStateButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl());
                }
                // setValue returns the same object for a non-null model, so the cached listener is
                // reused rather than allocated again on each pass.
                mViewModelOnHIStateButtonClickedAndroidViewViewOnClickListener = hiStateListener.setValue(mViewModel);
                OnClickListenerImpl1 communicationStatisticsListener = this.mViewModelOnCommunicationStatisticsButtonClickedAndroidViewViewOnClickListener;
                if (communicationStatisticsListener == null) {
                    communicationStatisticsListener = (this.mViewModelOnCommunicationStatisticsButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1());
                }
                mViewModelOnCommunicationStatisticsButtonClickedAndroidViewViewOnClickListener = communicationStatisticsListener.setValue(mViewModel);
                OnClickListenerImpl2 ratingListener = this.mViewModelOnRatingButtonClickedAndroidViewViewOnClickListener;
                if (ratingListener == null) {
                    ratingListener = (this.mViewModelOnRatingButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2());
                }
                mViewModelOnRatingButtonClickedAndroidViewViewOnClickListener = ratingListener.setValue(mViewModel);
                OnClickListenerImpl3 submitEmonitoringDataListener = this.mViewModelOnSubmitEmonitoringDataButtonClickedAndroidViewViewOnClickListener;
                if (submitEmonitoringDataListener == null) {
                    submitEmonitoringDataListener = (this.mViewModelOnSubmitEmonitoringDataButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3());
                }
                mViewModelOnSubmitEmonitoringDataButtonClickedAndroidViewViewOnClickListener = submitEmonitoringDataListener.setValue(mViewModel);
                OnClickListenerImpl4 crashListener = this.mViewModelOnCrashButtonClickedAndroidViewViewOnClickListener;
                if (crashListener == null) {
                    crashListener = (this.mViewModelOnCrashButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4());
                }
                mViewModelOnCrashButtonClickedAndroidViewViewOnClickListener = crashListener.setValue(mViewModel);
                OnClickListenerImpl5 insightsListener = this.mViewModelOnInsightsButtonClickedAndroidViewViewOnClickListener;
                if (insightsListener == null) {
                    insightsListener = (this.mViewModelOnInsightsButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5());
                }
                mViewModelOnInsightsButtonClickedAndroidViewViewOnClickListener = insightsListener.setValue(mViewModel);
                OnClickListenerImpl6 analyticsListener = this.mViewModelOnAnalyticsButtonClickedAndroidViewViewOnClickListener;
                if (analyticsListener == null) {
                    analyticsListener = (this.mViewModelOnAnalyticsButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6());
                }
                mViewModelOnAnalyticsButtonClickedAndroidViewViewOnClickListener = analyticsListener.setValue(mViewModel);
                OnCheckedChangeListenerImpl skipHdFeatureListener = this.mViewModelOnSkipHdFeatureCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
                if (skipHdFeatureListener == null) {
                    skipHdFeatureListener = (this.mViewModelOnSkipHdFeatureCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl());
                }
                mViewModelOnSkipHdFeatureCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = skipHdFeatureListener.setValue(mViewModel);
                OnClickListenerImpl7 fileSystemListener = this.mViewModelOnFileSystemButtonClickedAndroidViewViewOnClickListener;
                if (fileSystemListener == null) {
                    fileSystemListener = (this.mViewModelOnFileSystemButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl7());
                }
                mViewModelOnFileSystemButtonClickedAndroidViewViewOnClickListener = fileSystemListener.setValue(mViewModel);
            }
            // 0xD is bits 1, 4 and 8. Example: property 47 fires and leaves flags at 4, so 4 & 0xD
            // is nonzero and visibility is recomputed, while 4 & 0x9 and 4 & 0xB are zero, leaving
            // the listeners and the switch untouched.
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                boolean isEmonitoringSupported = false;
                // Without a model the flag stays false, so the e-monitoring views end up hidden.
                if (mViewModel != null) {
                    isEmonitoringSupported = mViewModel.isEmonitoringSupported();
                }
                if ((mDirtyFlags & 0xDL) != 0x0L) {
                    long n2;
                    if (isEmonitoringSupported) {
                        n2 = 32L;
                    }
                    else {
                        n2 = 16L;
                    }
                    mDirtyFlags |= n2;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a false result hides both views without
                // reserving their space in the LinearLayout.
                if (isEmonitoringSupported) {
                    n = 0;
                }
                else {
                    n = 8;
                }
            }
            // 0xB is bits 1, 2 and 8. The StateFlow is fetched from the current model on each
            // pass, so a new model's flow replaces the old one in slot 1.
            if ((mDirtyFlags & 0xBL) != 0x0L) {
                StateFlow<Boolean> skipHdFeaturesCheckEnabled = null;
                if (mViewModel != null) {
                    skipHdFeaturesCheckEnabled = mViewModel.isSkipHdFeaturesCheckEnabled();
                }
                // Moves slot 1's observation to this flow; a null flow only drops the previous
                // one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, skipHdFeaturesCheckEnabled);
                Boolean value = null;
                if (skipHdFeaturesCheckEnabled != null) {
                    value = skipHdFeaturesCheckEnabled.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or flow leaves the
                // switch unchecked.
                b = ViewDataBinding.safeUnbox(value);
            }
        }
        // Buttons map to callbacks by index: 1 communication statistics, 2 HI state, 3 analytics,
        // 4 submit e-monitoring data, 6 crash, 7 file system, 8 insights, 9 rating.
        if ((mDirtyFlags & 0x9L) != 0x0L) {
            this.mboundView1.setOnClickListener(mViewModelOnCommunicationStatisticsButtonClickedAndroidViewViewOnClickListener);
            // The third argument is null, so no inverse listener is set. The switch reports
            // toggles only through the view-model callback, and its displayed state comes from the
            // flow in the checked-state step below.
            CompoundButtonBindingAdapter.setListeners(this.mboundView10, mViewModelOnSkipHdFeatureCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            this.mboundView2.setOnClickListener(mViewModelOnHIStateButtonClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(mViewModelOnAnalyticsButtonClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(mViewModelOnSubmitEmonitoringDataButtonClickedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(mViewModelOnCrashButtonClickedAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(mViewModelOnFileSystemButtonClickedAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(mViewModelOnInsightsButtonClickedAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(mViewModelOnRatingButtonClickedAndroidViewViewOnClickListener);
        }
        // Applies the flow value computed above; this runs for bits 1, 2 or 8 whether or not the
        // listeners changed.
        if ((mDirtyFlags & 0xBL) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, b);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            // Views 4 and 5 always receive the same value, so the button and its companion view
            // are shown or hidden together.
            this.mboundView4.setVisibility(n);
            this.mboundView5.setVisibility(n);
        }
    }
    
    /**
     * Forwards clicks to onHIStateButtonClicked on whichever model was last passed to setValue.
     * The other seven listener classes below follow the same pattern, each calling a different
     * view-model method.
     */
    public static class OnClickListenerImpl implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        /**
         * The model reference is always stored, but a null model makes this return null, so
         * executeBindings attaches no listener in that case.
         */
        public OnClickListenerImpl setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl onClickListenerImpl;
            if (value == null) {
                onClickListenerImpl = null;
            }
            else {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onHIStateButtonClicked(view);
        }
    }
    
    /**
     * Same pattern; clicks go to onCommunicationStatisticsButtonClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        public OnClickListenerImpl1 setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl1 onClickListenerImpl = null;
            if (value != null) {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onCommunicationStatisticsButtonClicked(view);
        }
    }
    
    public static class OnClickListenerImpl2 implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        public OnClickListenerImpl2 setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl2 onClickListenerImpl = null;
            if (value != null) {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onRatingButtonClicked(view);
        }
    }
    
    /**
     * Same pattern, bound to view 4, which can be hidden by the e-monitoring flag.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        public OnClickListenerImpl3 setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl3 onClickListenerImpl = null;
            if (value != null) {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onSubmitEmonitoringDataButtonClicked(view);
        }
    }
    
    public static class OnClickListenerImpl4 implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        public OnClickListenerImpl4 setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl4 onClickListenerImpl = null;
            if (value != null) {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onCrashButtonClicked(view);
        }
    }
    
    public static class OnClickListenerImpl5 implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        public OnClickListenerImpl5 setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl5 onClickListenerImpl = null;
            if (value != null) {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onInsightsButtonClicked(view);
        }
    }
    
    public static class OnClickListenerImpl6 implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        public OnClickListenerImpl6 setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl6 onClickListenerImpl = null;
            if (value != null) {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onAnalyticsButtonClicked(view);
        }
    }
    
    /**
     * Checked-change counterpart: passes both the switch and its new state to
     * onSkipHdFeatureCheckedChanged, which is how user toggles reach the model.
     */
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener
    {
        private DeveloperMenuViewModel value;
        
        public OnCheckedChangeListenerImpl setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnCheckedChangeListenerImpl onCheckedChangeListenerImpl = null;
            if (value != null) {
                onCheckedChangeListenerImpl = this;
            }
            return onCheckedChangeListenerImpl;
        }
        
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            this.value.onSkipHdFeatureCheckedChanged(compoundButton, b);
        }
    }
    
    public static class OnClickListenerImpl7 implements View.OnClickListener
    {
        private DeveloperMenuViewModel value;
        
        public OnClickListenerImpl7 setValue(final DeveloperMenuViewModel value) {
            this.value = value;
            OnClickListenerImpl7 onClickListenerImpl = null;
            if (value != null) {
                onClickListenerImpl = this;
            }
            return onClickListenerImpl;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onFileSystemButtonClicked(view);
        }
    }
}
