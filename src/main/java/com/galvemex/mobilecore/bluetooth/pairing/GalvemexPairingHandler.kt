/*
 * Pairs a Galvemex device by first sending a pairing storage category command through the
 * ProtocolRouter, then bonding by one of two paths. On Android 13 exactly, or when the device is
 * already bonded, it reads a GATT characteristic while racing bond-state broadcasts. Otherwise it
 * calls createBond and waits for the bond broadcast under a timeout. Bond states come from a
 * broadcast receiver wrapped in a callbackFlow, which is registered while collected and
 * unregistered when collection ends.
 */
package com.galvemex.mobilecore.bluetooth.pairing

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import com.galvemex.communicationtypes.generated.BlePairingStorageCategorySel
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.common.PairingServiceTimeout
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeout

/**
 * Handles pairing operations for BLE devices, including setting pairing categories,
 * initiating bonding, and listening for bond state changes.
 */
@Suppress("SameParameterValue")
internal class GalvemexPairingHandler @Inject constructor(
	private val context: Context,
	private val logger: PairingLogger
) {
	/**
	 * Pair Galvemex device
	 *
	 * @param protocolRouter The protocol router for sending commands.
	 * @param galvemexBluetoothDevice The Bluetooth device to pair with.
	 * @return The result of the pairing operation.
	 */
	internal suspend fun pair(
		protocolRouter: ProtocolRouter,
		galvemexBluetoothDevice: GalvemexBluetoothDevice
	): Result<Unit> {
		// The category command must succeed before any bonding is attempted; if it fails, pairing
		// stops and the cause is wrapped in PairingSetBleCategoryError.
		sendBlePairingCategory(protocolRouter).onFailure {
			return Result.failure(PairingSetBleCategoryError(it))
		}

		return if (AndroidVersionCheckers.isExactlyAndroid13() || galvemexBluetoothDevice.isBonded) {
			logger.logPairingByReadingGatt(galvemexBluetoothDevice.deviceId)
			pairByEncryptionCharacteristic(galvemexBluetoothDevice)
		} else {
			logger.logPairingByCreateBond(galvemexBluetoothDevice.deviceId)
			pairByCreateBond(galvemexBluetoothDevice)
		}
	}

	private suspend fun sendBlePairingCategory(protocolRouter: ProtocolRouter): Result<List<HpCommandResponse>> {
		// The payload is a single byte, the GALVEMEX_END_USER_DEVICE selector value.
		val setBlePairingStorageCategoryRequest = HpRequest(
			hpCommandType = HpCommandType.SET_BLE_PAIRING_STORAGE_CATEGORY,
			data = ubyteArrayOf(BlePairingStorageCategorySel.GALVEMEX_END_USER_DEVICE.value.toUByte())
		)
		return protocolRouter.send(listOf(setBlePairingStorageCategoryRequest))
	}

	private suspend fun pairByEncryptionCharacteristic(device: GalvemexBluetoothDevice): Result<Unit> {
		return coroutineScope {
			// The characteristic read and the bond listener run concurrently in this scope, so a
			// failure in either one fails the scope.
			val readingDeferred = async {
				device.readValue(FrogService.forceEncryptionCharacteristic, PairingServiceTimeout.PAIRING)
			}
			val bondListenerDeferred = async {
				waitForBondResult(device)
			}

			select {
				// select takes whichever Result arrives first and cancels the other job; the
				// trailing map turns its value into Unit.
				readingDeferred.onAwait { result ->
					bondListenerDeferred.cancel()
					result
				}

				bondListenerDeferred.onAwait { result ->
					readingDeferred.cancel()
					result
				}
			}.map { }
		}.onFailure {
			// A failure from either the read or the bond listener is returned wrapped in
			// PairingProcessError.
			return Result.failure(PairingProcessError(it))
		}
	}

	private suspend fun pairByCreateBond(device: GalvemexBluetoothDevice): Result<Unit> {
		return runCatching {
			// A timeout throws TimeoutCancellationException, which runCatching catches and then
			// wraps below.
			withTimeout(PairingServiceTimeout.PAIRING) {
				waitForBondResult(device) {
					// When createBond returns false, no bond broadcast is awaited; the throw ends
					// the flow at once.
					if (!device.createBond()) {
						throw PairingProcessError(Exception("bond() failed to initiate"))
					}
				}.getOrThrow()
			}
		}.onFailure {
			return Result.failure(PairingProcessError(it))
		}
	}

	/**
	 * Collects bond states for this device only until a terminal state arrives; the optional
	 * action runs in onStart, before the upstream receiver flow begins collecting.
	 */
	private suspend fun waitForBondResult(device: GalvemexBluetoothDevice, actionToExecute: (suspend () -> Unit)? = null): Result<Unit> {
		return createBondFlow(device)
			.onStart { actionToExecute?.invoke() }
			// Wait until bonding has either completed or been dropped
			.first { it == BluetoothDevice.BOND_BONDED || it == BluetoothDevice.BOND_NONE }
			.let { finishBondingState ->
				if (finishBondingState == BluetoothDevice.BOND_BONDED) {
					// Both terminal states are mapped to a Result here, so this function itself
					// never throws for a BOND_NONE outcome.
					Result.success(Unit)
				} else {
					// BOND_NONE, for example after the bond was dropped, is reported as a failure
					// and not thrown.
					Result.failure(Exception("Pairing was aborted by the user"))
				}
			}
	}

	private fun createBondFlow(device: GalvemexBluetoothDevice): Flow<Int> {
		return callbackFlow {
			// trySend does not suspend, so it can be called from the receiver's onReceive.
			val bondReceiver = createBondStateReceiver(device.address) { bondState ->
				this.trySend(bondState)
			}
			context.registerReceiver(
				bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
			)
			// Runs when the collector stops, for example when first() completes or the coroutine
			// is cancelled, so the receiver is never left registered.
			awaitClose {
				context.unregisterReceiver(bondReceiver)
			}
		}
	}

	private fun createBondStateReceiver(address: String, onBondStateReceived: (Int) -> Unit) = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (intent.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
				val receivedBluetoothDevice: BluetoothDevice? = intent.parcelableExtraCompat(BluetoothDevice.EXTRA_DEVICE)
				// ACTION_BOND_STATE_CHANGED is broadcast for every device, so only broadcasts
				// whose address matches this device are forwarded.
				if (receivedBluetoothDevice?.address == address) {
					// A missing extra yields Int.MIN_VALUE, which is neither BONDED nor NONE, so
					// first() ignores it.
					val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)
					onBondStateReceived(bondState)
				}
			}
		}
	}

	private inline fun <reified T : Parcelable> Intent.parcelableExtraCompat(key: String) = when {
		// On Android 14 and later the typed getter is used; older versions cast the result, and a
		// wrong type gives null.
		AndroidVersionCheckers.isAtLeastAndroid14() -> getParcelableExtra(key, T::class.java)
		else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
	}

}
