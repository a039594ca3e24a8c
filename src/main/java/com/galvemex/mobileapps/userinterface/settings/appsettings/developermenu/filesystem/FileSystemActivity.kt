/*
 * Hosts one FileSystemFragment, created with the activity, in a toolbar activity titled with the
 * developer file system string.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityBase

class FileSystemActivity : SingleFragmentToolbarActivityBase(FileSystemFragment()) {

    override val activityTitleResourceId = R.string.developermenu_filesystem
}
