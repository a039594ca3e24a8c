/*
 * Maps each HiProtocol command id byte to a named enum constant and back again. The constructor
 * fixes the id of each constant. The companion's from does the reverse lookup and returns a Result
 * rather than throwing, so an unknown id reaches the caller as an HpCommandTypeUnknownError.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.errors.HpCommandTypeUnknownError

/**
 * This class represents the HiProtocol command types.
 *
 * @property id The id of the command type.
 */
enum class HpCommandType(val id: UByte) {
    /**
     * Every id declared here is even and no two constants share one, so the lookup in from matches
     * at most one entry; an odd byte such as 1 or 3 is never a known type.
     */
    GET_IDENTIFICATION(0.toUByte()),
    HI_REBOOT(2.toUByte()),
    READ_MEM(4.toUByte()),
    WRITE_MEM(6.toUByte()),
    INIT_NVM(8.toUByte()),
    READ_NVM(10.toUByte()),
    WRITE_NVM(12.toUByte()),
    SET_NVM_SPEED(14.toUByte()),
    SET_NVM_VOLTAGE(16.toUByte()),
    INIT_TRANSACTION(18.toUByte()),
    GET_BATTERY_STATE(20.toUByte()),
    WRITE_TRANSACTION(22.toUByte()),
    WRITE_NVM_CACHED(24.toUByte()),
    FLUSH_NVM_CACHE(26.toUByte()),
    SET_SYSTEM_MODE(28.toUByte()),
    GET_LAST_ERROR(30.toUByte()),
    GET_ID(32.toUByte()),
    RESET_CORTI(34.toUByte()),
    CALL_COMMAND(36.toUByte()),
    VERIFY_NVM(38.toUByte()),
    INIT_DSP_MEM_ACCESS(40.toUByte()),
    SET_NVM_CACHE(42.toUByte()),
    DEVICE(44.toUByte()),
    RESET_MARCONI(46.toUByte()),
    INIT_COMMUNICATION_TO_MARCONI(48.toUByte()),
    WRITE_READ_MARCONI(50.toUByte()),
    PING(52.toUByte()),
    SET_GET_HIBAN_ADDRESS_AND_NETWORK_IDS(54.toUByte()),
    VERIFY_FS(56.toUByte()),
    ENTER_FITTING(58.toUByte()),
    MUTE_HI(60.toUByte()),
    SET_GET_HIBAN_PARAMETERS(62.toUByte()),
    LOAD_DSP_PAR_FILE(64.toUByte()),
    ACTIVATE(66.toUByte()),
    GET_HI_STATE(68.toUByte()),
    FREEZE_DSP_STATE(70.toUByte()),
    SET_GET_HIBAN_TX_LEVEL(72.toUByte()),
    SET_GET_HIBAN_CARRIER_DETECT_THRESHOLD(74.toUByte()),
    SET_BLE_CONNECTION_REPLACEMENT_POLICY(76.toUByte()),
    WRITE_OBJECTS(78.toUByte()),
    SET_BLE_PAIRING_STORAGE_CATEGORY(80.toUByte()),
    SUGGEST_BLE_CONNECTION_PARAMETER_UPDATE(82.toUByte()),
    READ_TRANSACTION(84.toUByte()),
    GET_BOOT_INFO(86.toUByte()),
    READ_OBJECTS(88.toUByte()),
    REBOOT_AND_OPEN_PAIRING_WINDOW(90.toUByte()),
    /**
     * The ids 92 and 94 are skipped between REBOOT_AND_OPEN_PAIRING_WINDOW and this entry, so
     * from(92u) yields a failure.
     */
    WRITE_ARRAY_OBJECTS_ELEMENTS(96.toUByte()),
    READ_ARRAY_OBJECTS_ELEMENTS(98.toUByte()),
    READ_WRITE_REGISTER(100.toUByte()),
    PLAY_LED(102.toUByte()),
    SET_STOCK_CONDITION(104.toUByte()),
    /**
     * No constant covers 106 through 126, so from rejects every id in that range.
     */
    PLAY_SOUNDS(128.toUByte()),
    PLAY_USERDEF_SINE_TONE(130.toUByte()),
    PLAY_USERDEF_NOISE_TONE(132.toUByte()),
    CONTINUE_PLAYING(134.toUByte()),
    READ_DATA_LOGGING_ITEM(140.toUByte()),
    WRITE_DATA_LOGGING_ITEM(142.toUByte()),
    START_STOP_DATA_LOGGING(144.toUByte()),
    STORE_RESTORE_DATA_LOGGING_ITEMS(146.toUByte()),
    SEND_RC_CMD(148.toUByte()),
    ENTER_MEASUREMENT_STATE(150.toUByte()),
    TRIGGER_EVENT(152.toUByte()),
    CONFIGURE_STREAMING(160.toUByte()),
    GET_BOOT_SELECTION(186.toUByte()),
    SET_BOOT_SELECTION(188.toUByte()),
    SET_IDENTIFICATION(190.toUByte()),
    BULK_TRANSFER_OPEN(192.toUByte()),
    BULK_TRANSFER_CLOSE(194.toUByte()),
    LISTEN_ON(196.toUByte()),
    MUTE_INPUTS_FOR_SIGNAL_GENERATOR(198.toUByte()),
    WRITE_BIN_STORAGE(200.toUByte()),
    READ_BIN_STORAGE(202.toUByte()),
    /**
     * 204 is the highest declared id, so from fails for every byte from 205 to 255.
     */
    GET_US_AS(204.toUByte());

    companion object {
        /**
         * Creates a command type from its id.
         * This function is fail-able as the id may be unknown.
         */
        fun from(type: UByte): Result<HpCommandType> {
            // entries.find scans the constants in declaration order; for example from(4u) returns
            // success(READ_MEM), while from(92u) gets null from find and so falls through to
            // failure(HpCommandTypeUnknownError(92)).
            return entries.find { it.id == type }?.let { Result.success(it) }
                ?: Result.failure(HpCommandTypeUnknownError(type))
        }
    }
}
