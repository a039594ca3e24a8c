/*
 * Builds the developer menu's file system screen by inflating a data-bound layout, obtaining a
 * FileSystemViewModel and binding it into the layout. It reports the developer menu screen name
 * for manual analytics.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.FilesystemFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FileSystemFragment : Hilt_FileSystemFragment<FileSystemViewModel>() {

    override fun getManualScreenName() = ManualScreenName.DEVELOPER_MENU

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<FilesystemFragmentBinding>(inflater, R.layout.filesystem_fragment, container, false)

        // The resolved model goes into the base class's viewModel property before being handed to
        // the binding, so the layout and the base class share one instance.
        viewModel = ViewModelResolver.resolve(FileSystemViewModel::class.java)
        binding.viewModel = viewModel
        return binding.root
    }
}
