/*
 * Declares the binding type for the filesystem_fragment layout. It exposes two TextViews and a
 * bindable FileSystemViewModel. Its static inflate and bind methods build the concrete binding
 * through ViewDataBinding, using the default binding component when none is passed.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem.FileSystemViewModel;

public abstract class FilesystemFragmentBinding extends ViewDataBinding
{
    public final TextView leftSharedClientData;
    public final TextView rightSharedClientData;
    /**
     * Marked bindable so change notifications can name this variable; concrete subclasses assign
     * it in setViewModel.
     */
    @Bindable
    protected FileSystemViewModel mViewModel;
    
    /**
     * n is passed unchanged to ViewDataBinding as the count of observable slots the subclass uses.
     */
    protected FilesystemFragmentBinding(final Object o, final View view, final int n, final TextView leftSharedClientData, final TextView rightSharedClientData) {
        super(o, view, n);
        this.leftSharedClientData = leftSharedClientData;
        this.rightSharedClientData = rightSharedClientData;
    }
    
    public abstract void setViewModel(final FileSystemViewModel viewModel);
    
    public FileSystemViewModel getViewModel() {
        return this.mViewModel;
    }
    
    /**
     * b says whether the inflated root is attached to viewGroup, with LayoutInflater's meaning.
     */
    public static FilesystemFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FilesystemFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.filesystem_fragment, viewGroup, b, o);
    }
    
    public static FilesystemFragmentBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FilesystemFragmentBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.filesystem_fragment, null, false, o);
    }
    
    public static FilesystemFragmentBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FilesystemFragmentBinding bind(final View view, final Object o) {
        // Binds an already inflated view tree; the layout id tells ViewDataBinding which concrete
        // binding to create.
        return (FilesystemFragmentBinding)ViewDataBinding.bind(o, view, R.layout.filesystem_fragment);
    }
}
