/*
 * Connects a NotificationViewModelBase to the fx dialog views. It resolves sixteen view slots from
 * the inflated layout, records pending work in a bit mask, and on each binding pass copies
 * visibility flags, texts and click handlers from the model onto the views. Changes arrive through
 * setViewModel, which moves the observer to the new model and marks it as replaced, or through
 * onFieldChange, which the observer calls for property changes and which marks only the affected
 * property. executeBindings then takes and clears the mask under the instance lock and updates
 * only the views whose bits are set. Three small listener classes forward clicks to the model's
 * close, action and video placeholder handlers.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase;

public class FxDialogFragmentBindingImpl extends FxDialogFragmentBinding {

  /**
   * This layout includes no other layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 12 are found through the layout's binding tags; these three views are found by id
    // instead and placed in slots 13 to 15, which the private constructor casts to the player
    // view, the player controls and the scroll view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 13);
    sViewsWithIds.put(R.id.controls, 14);
    sViewsWithIds.put(R.id.bodyScrollView, 15);
  }

  /**
   * Bound views without a public field; the number in each name is the view's slot in the bindings
   * array.
   */
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final Button mboundView11;

  @NonNull
  private final Button mboundView12;

  @NonNull
  private final ImageButton mboundView2;

  @NonNull
  private final LinearLayout mboundView3;

  @NonNull
  private final ImageButton mboundView5;

  @NonNull
  private final FrameLayout mboundView8;

  @NonNull
  private final TextView mboundView9;

  /**
   * Each listener is created on the first pass that has a non-null model and reused afterwards,
   * with setValue pointing it at the current model.
   */
  private OnClickListenerImpl mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mViewModelOnActionButtonClickedAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mViewModelOnVideoPlaceholderClickedAndroidViewViewOnClickListener;

  /**
   * Pending-work bits: 0x1 model replaced or all its properties changed, 0x2 title, 0x4 body, 0x8
   * buttonText, 0x10 displaySecondaryClose, 0x20 full invalidation. It starts with every bit set
   * until the constructor's invalidateAll replaces it with 0x20.
   */
  private long mDirtyFlags = -1L;

  public FxDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the slot count, indices 0 to 15, matching the highest index the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FxDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable fields this binding tracks, only the view model at local
    // field id 0; the slots passed up are the views exposed as public fields in the base class.
    super(bindingComponent, root, 1
        , (android.widget.ScrollView) bindings[15]
        , (com.google.android.exoplayer2.ui.StyledPlayerControlView) bindings[14]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[13]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The tags served only to locate views during mapping; clearing them leaves each view's tag
    // null for other code.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (android.widget.Button) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.Button) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView2 = (android.widget.ImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.widget.ImageButton) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView8 = (android.widget.FrameLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.notificationAnimationView.setTag(null);
    this.notificationImageView.setTag(null);
    this.notificationText.setTag(null);
    this.top.setTag(null);
    // setRootTag links this binding to the root view so DataBindingUtil lookups from that view
    // find it; invalidateAll then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing is enough because every mask executeBindings tests includes
      // 0x20, so this single bit makes every view update on the next pass.
      mDirtyFlags = 0x20L;
    }
    // Schedules executeBindings for later instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, for example a model change not yet applied, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller this layout has no variable with that id.
    boolean variableSet = true;
    // 69: viewModel
    if (69 == variableId) {
      setViewModel((com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase ViewModel) {
    // Moves the property-change observer from the previous model to this one at local field 0, so
    // later changes reach onFieldChange; with a null model only the old registration is removed.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 alone rereads everything, since each mask checked in executeBindings includes it.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that variable 69 changed, then schedules the rebind.
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered, the view model from setViewModel; any other id returns
    // false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase) object, fieldId);
    }
    return false;
  }

  // Field ids: 0 = all properties, 63 = title, 7 = body, 11 = buttonText, 23 = displaySecondaryClose
  private boolean onChangeViewModel(
      com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase ViewModel,
      int fieldId) {
    // Returning true asks for a rebind; an unknown field id returns false and leaves the mask
    // unchanged. Example: a title change sets only 0x2, so the next pass passes mask 0x23 and
    // rewrites just mboundView9.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 63) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 7) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 23) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs on the scheduled pass: snapshots the mask, computes values only for the set bit groups,
   * then writes them to the views under the same groups.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask inside the lock means a change that lands while views are
      // being updated sets a fresh bit and gets its own later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults stand when the model is null: booleans false, texts null, listeners null.
    int videoVisibleViewVISIBLEViewGONE = 0;
    boolean isVideoVisible = false;
    java.lang.String viewModelTitle = null;
    int viewModelDisplaySecondaryCloseVISIBLEViewGONE = 0;
    boolean viewModelDisplaySecondaryClose = false;
    java.lang.String viewModelButtonText = null;
    java.lang.String viewModelBody = null;
    int imageCoverViewVisibleViewVISIBLEViewGONE = 0;
    int viewModelLottieViewVisibleViewVISIBLEViewGONE = 0;
    boolean viewModelLottieViewVisible = false;
    int viewModelImageViewVisibleViewVISIBLEViewGONE = 0;
    boolean viewModelImageViewVisible = false;
    com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase viewModel = mViewModel;
    OnClickListenerImpl viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = null;
    com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase viewModelIsVideoVisibleViewVISIBLEViewGONE = null;
    boolean viewModelImageCoverVisible = false;
    OnClickListenerImpl2 viewModelOnVideoPlaceholderClickedAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelOnActionButtonClickedAndroidViewViewOnClickListener = null;
    int videoVisibleViewGONEViewVISIBLE = 0;

    // 0x3f covers all six request bits; when none is set nothing is read from the model.
    if ((dirtyFlags & 0x3fL) != 0) {



      // The visibility flags and listeners have no property bit of their own, so only 0x21, model
      // replaced or full invalidation, rereads them.
      if ((dirtyFlags & 0x21L) != 0) {

        // read viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // read viewModel.videoVisible
        isVideoVisible = false;
        // read viewModel.imageViewVisible
        viewModelImageViewVisible = false;
        // read viewModel.lottieViewVisible
        viewModelLottieViewVisible = false;
        // read viewModel
        viewModel = mViewModel;
        // read viewModel.imageCoverVisible
        viewModelImageCoverVisible = false;



        // With a null model all four flags stay false and the listeners stay null, so the video,
        // image, animation and cover views become GONE, mboundView3 becomes VISIBLE and every
        // click listener is removed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          // read viewModel.videoVisible
          isVideoVisible = viewModel.isVideoVisible();
          // read viewModel.imageViewVisible
          viewModelImageViewVisible = viewModel.isImageViewVisible();
          // read viewModel.lottieViewVisible
          viewModelLottieViewVisible = viewModel.isLottieVisible();
          // read viewModel::onCloseButtonClicked
          viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
          // read viewModel::onActionButtonClicked
          viewModelOnActionButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnActionButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnActionButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnActionButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
          // read viewModel.imageCoverVisible
          viewModelImageCoverVisible = viewModel.isImageCoverVisible();
          // read viewModel::onVideoPlaceholderClicked
          viewModelOnVideoPlaceholderClickedAndroidViewViewOnClickListener = (((mViewModelOnVideoPlaceholderClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnVideoPlaceholderClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnVideoPlaceholderClickedAndroidViewViewOnClickListener).setValue(viewModel));
        }
      if((dirtyFlags & 0x21L) != 0) {
        if(isVideoVisible) {
          dirtyFlags |= 0x800L;
        }
        else {
          dirtyFlags |= 0x400L;
        }
      }
      if((dirtyFlags & 0x21L) != 0) {
        if(viewModelImageViewVisible) {
          dirtyFlags |= 0x20000L;
        }
        else {
          dirtyFlags |= 0x10000L;
        }
      }
      if((dirtyFlags & 0x21L) != 0) {
        if(viewModelLottieViewVisible) {
          dirtyFlags |= 0x8000L;
        }
        else {
          dirtyFlags |= 0x4000L;
        }
      }
      if((dirtyFlags & 0x21L) != 0) {
        if(viewModelImageCoverVisible) {
          dirtyFlags |= 0x2000L;
        }
        else {
          dirtyFlags |= 0x1000L;
        }
      }
        // read videoVisible ? View.VISIBLE : View.GONE
        videoVisibleViewVISIBLEViewGONE = ((isVideoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read imageViewVisible ? View.VISIBLE : View.GONE
        viewModelImageViewVisibleViewVISIBLEViewGONE = ((viewModelImageViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read lottieViewVisible ? View.VISIBLE : View.GONE
        viewModelLottieViewVisibleViewVISIBLEViewGONE = ((viewModelLottieViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read imageCoverVisible ? View.VISIBLE : View.GONE
        imageCoverViewVisibleViewVISIBLEViewGONE = ((viewModelImageCoverVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      if((dirtyFlags & 0x21L) != 0) {
        if(!isVideoVisible) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
        // read !videoVisible ? View.VISIBLE : View.GONE
        videoVisibleViewGONEViewVISIBLE = ((!isVideoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // Each text is reread only when its own bit or 0x21 is set: 0x29 for buttonText, 0x25 for
      // body, 0x23 for title and 0x31 for displaySecondaryClose; with a null model the value stays
      // null or false.
      if ((dirtyFlags & 0x29L) != 0) {



        // read viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // read viewModel.buttonText
        viewModelButtonText = null;
        // read viewModel
        viewModel = mViewModel;



        viewModelJavaLangObjectNull_1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull_1) {




          // read viewModel.buttonText
          viewModelButtonText = viewModel.getButtonText();
        }
      }
      if ((dirtyFlags & 0x25L) != 0) {



        // read viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;
        // read viewModel.body
        viewModelBody = null;
        // read viewModel
        viewModel = mViewModel;



        viewModelJavaLangObjectNull_2 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull_2) {




          // read viewModel.body
          viewModelBody = viewModel.getBody();
        }
      }
      if ((dirtyFlags & 0x23L) != 0) {



        // read viewModel != null
        boolean viewModelJavaLangObjectNull_3 = false;
        // read viewModel.title
        viewModelTitle = null;
        // read viewModel
        viewModel = mViewModel;



        viewModelJavaLangObjectNull_3 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull_3) {




          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
      }
      // With a null model displaySecondaryClose stays false, so mboundView12 is set to GONE.
      if ((dirtyFlags & 0x31L) != 0) {



        // read viewModel != null
        boolean viewModelJavaLangObjectNull_4 = false;
        // read viewModel
        viewModelIsVideoVisibleViewVISIBLEViewGONE = mViewModel;
        // read viewModel.displaySecondaryClose
        viewModelDisplaySecondaryClose = false;



        viewModelJavaLangObjectNull_4 = (viewModelIsVideoVisibleViewVISIBLEViewGONE) != (null);
        if (viewModelJavaLangObjectNull_4) {




          // read viewModel.displaySecondaryClose
          viewModelDisplaySecondaryClose = viewModelIsVideoVisibleViewVISIBLEViewGONE.getDisplaySecondaryClose();
        }
      if((dirtyFlags & 0x31L) != 0) {
        if(viewModelDisplaySecondaryClose) {
          dirtyFlags |= 0x200L;
        }
        else {
          dirtyFlags |= 0x100L;
        }
      }
        // read viewModel.displaySecondaryClose ? View.VISIBLE : View.GONE
        viewModelDisplaySecondaryCloseVISIBLEViewGONE = ((viewModelDisplaySecondaryClose) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }

    // Views whose inputs did not change are not touched. One close listener is shared by
    // mboundView12, mboundView2, mboundView5 and top, so a click on any of them calls
    // onCloseButtonClicked.
    if ((dirtyFlags & 0x21L) != 0) {

      this.mboundView1.setVisibility(videoVisibleViewVISIBLEViewGONE);
      this.mboundView11.setOnClickListener(viewModelOnActionButtonClickedAndroidViewViewOnClickListener);
      this.mboundView12.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
      this.mboundView2.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
      // mboundView3 takes the opposite of mboundView1: with isVideoVisible true, mboundView1 is
      // VISIBLE and mboundView3 GONE, and the reverse when it is false.
      this.mboundView3.setVisibility(videoVisibleViewGONEViewVISIBLE);
      this.mboundView5.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
      this.mboundView8.setVisibility(imageCoverViewVisibleViewVISIBLEViewGONE);
      this.mboundView8.setOnClickListener(viewModelOnVideoPlaceholderClickedAndroidViewViewOnClickListener);
      this.notificationAnimationView.setVisibility(viewModelLottieViewVisibleViewVISIBLEViewGONE);
      this.notificationImageView.setVisibility(viewModelImageViewVisibleViewVISIBLEViewGONE);
      this.top.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelButtonText);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.mboundView12.setVisibility(viewModelDisplaySecondaryCloseVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelTitle);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationText, viewModelBody);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private NotificationViewModelBase value;
    /**
     * Returns null for a null model so the view gets no listener at all; because executeBindings
     * calls this only with a non-null model, an installed listener always has a model for onClick
     * to call.
     */
    public OnClickListenerImpl setValue(NotificationViewModelBase value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onCloseButtonClicked(view);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private NotificationViewModelBase value;
    /**
     * Same null rule as OnClickListenerImpl.setValue; clicks reach onActionButtonClicked.
     */
    public OnClickListenerImpl1 setValue(NotificationViewModelBase value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onActionButtonClicked(view);
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private NotificationViewModelBase value;
    /**
     * Same null rule as OnClickListenerImpl.setValue; clicks reach onVideoPlaceholderClicked.
     */
    public OnClickListenerImpl2 setValue(NotificationViewModelBase value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onVideoPlaceholderClicked(view);
    }
  }
}
