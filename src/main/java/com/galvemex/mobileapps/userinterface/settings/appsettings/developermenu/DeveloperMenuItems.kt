package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

import com.galvemex.mobileapps.userinterface.R

/**
 * The rows of a developer menu with these settings and actions: the two toggles first, then one
 * button per action, in the order of the parameters.
 */
fun developerMenuItems(
    isDarkModeEnabled: Boolean,
    isBiometricsEnabled: () -> Boolean,
    onSetDarkModeEnabled: (Boolean) -> Unit,
    onSetBiometricsEnabled: (Boolean) -> Unit,
    onRefresh: () -> Unit,
    onShareLogFiles: () -> Unit,
    onShareTracerData: () -> Unit,
    onDeleteTracerData: () -> Unit,
    onRunApiRequest: () -> Unit,
    onRequestFirmwareList: () -> Unit,
    onRequestFirmwareBinary: () -> Unit,
    onSendLogsToLogCloud: () -> Unit,
    onValidateJournaling: () -> Unit,
): List<DeveloperMenuItem> = listOf(
    DeveloperMenuItem.ToggleItem(R.string.developermenu_dark_mode, isDarkModeEnabled, onSetDarkModeEnabled),
    DeveloperMenuItem.ToggleItem(R.string.developermenu_biometrics, isBiometricsEnabled(), onSetBiometricsEnabled),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_refresh, onRefresh),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_share_log_files, onShareLogFiles),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_share_tracer_data, onShareTracerData),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_delete_tracer_data, onDeleteTracerData),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_run_api_request, onRunApiRequest),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_request_firmware_list, onRequestFirmwareList),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_request_firmware_binary, onRequestFirmwareBinary),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_send_logs_to_log_cloud, onSendLogsToLogCloud),
    DeveloperMenuItem.ButtonItem(R.string.developermenu_validate_journaling, onValidateJournaling),
)
