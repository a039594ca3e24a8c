package com.galvemex.nativemonitoring.device

/** Connection state of a device as the Monitoring component needs it. */
enum class DeviceConnectionState { CONNECTED, DISCONNECTED }

/** The role of a device in a CROS system, or none. */
enum class CrosIdentification { CROS_RX, CROS_TX, NO_CROS }

/** How the devices of a hearing system are fitted. */
enum class HearingSystemType { MONAURAL, BINAURAL, BIMODAL }

/** The ear a device is fitted to. */
enum class Side { LEFT, RIGHT }

/** How urgent a device object access is. */
enum class ObjectAccessPriority { HIGH_PRIORITY, BACKGROUND }
