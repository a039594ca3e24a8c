/*
 * Two-way binding of a FileSystemViewModel to a screen with Read and Write buttons, two editors
 * and two listings. Any view-model change sets the single dirty bit and asks for a rebind, and
 * each pass rewrites every bound view from the view model. Each editor's Watcher sends typed text
 * back the other way. The equality checks on the editors keep that round trip from rewriting the
 * text the user just typed.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem.FileSystemViewModel;

/**
 * Binds the view model: Read and Write run its actions, each side's editor holds its shared client
 * data text both ways, and each side's listing shows its bytes.
 */
public class FilesystemFragmentBindingImpl extends FilesystemFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all seven are reached by their tag position, with the root at 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView5;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilesystemFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilesystemFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which setViewModel fills; the two listings come from slots
        // 4 and 6.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.leftSharedClientData.setTag(null);
        this.rightSharedClientData.setTag(null);
        // Each editor gets one watcher for the binding's whole life; true marks the left editor
        // and false the right.
        this.mboundView3.addTextChangedListener(new Watcher(true));
        this.mboundView5.addTextChangedListener(new Watcher(false));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a bit so hasPendingBindings stays true until the next pass; executeBindings
                // does not test which bit is set.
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
            setViewModel((FileSystemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FileSystemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        updateRegistration(0, ViewModel);
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, so every pass rewrites all views whatever
            // changed.
            mDirtyFlags = 0;
        }
        final FileSystemViewModel viewModel = mViewModel;
        // Without a view model the pass returns before touching any view, leaving whatever was
        // last bound in place.
        if (viewModel == null) return;
        this.mboundView1.setOnClickListener(viewModel::onReadSharedClientDataClicked);
        this.mboundView2.setOnClickListener(viewModel::onWriteSharedClientDataClicked);
        // setText fires the Watcher and replaces the editor's content, so equal text is skipped;
        // otherwise each keystroke's write-back and rebind would set the same text again under the
        // user's cursor.
        if (!viewModel.getLeftSharedClientDataText().equals(this.mboundView3.getText().toString())) this.mboundView3.setText(viewModel.getLeftSharedClientDataText());
        if (!viewModel.getRightSharedClientDataText().equals(this.mboundView5.getText().toString())) this.mboundView5.setText(viewModel.getRightSharedClientDataText());
        // The listings always take the view model's current data, with no equality check.
        this.leftSharedClientData.setText(viewModel.getLeftSharedClientData());
        this.rightSharedClientData.setText(viewModel.getRightSharedClientData());
    }

    /** The inverse binding of one side's editor: what the user types goes to the view model. */
    private final class Watcher implements TextWatcher {
        private final boolean left;

        Watcher(boolean left) {
            this.left = left;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field on each edit, so the watcher follows whichever view model is set
            // later, and edits made while none is set are dropped.
            FileSystemViewModel viewModel = mViewModel;
            if (viewModel == null) return;
            if (left) viewModel.setLeftSharedClientDataText(s.toString()); else viewModel.setRightSharedClientDataText(s.toString());
        }
    }
}
