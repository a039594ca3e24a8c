/*
 * Defines the exception families that SAM reads, writes and notification setups report.
 * SamAccessError is sealed, while SamReaderError, SamWriteError and SamNotificationsError are open
 * bases. Their subclasses carry the ids, sizes and counts of the failing step as public fields, so
 * callers can act on those values without parsing the message. Each wrapping class takes the
 * underlying cause and copies its message into its own text. The Notifications and Notifier groups
 * mirror each other, and the notifier side also gathers per-object errors into one validation
 * error.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

/**
 * Why an access to device objects failed, as the SAM access reports it.
 */
public sealed class SamAccessError(message: String?, cause: Throwable? = null) : Exception(message, cause)

/**
 * The message embeds cause.message. A cause with no message shows as the word null, because a
 * Kotlin string template renders null that way; the same holds for every wrapper in this file.
 */
public class BadRequestSamAccessError(cause: Throwable) : SamAccessError("Bad request: ${cause.message}", cause)

public class ReadSamAccessError(cause: Throwable) : SamAccessError("Read failed: ${cause.message}", cause)

public class WriteSamAccessError(cause: Throwable) : SamAccessError("Write failed: ${cause.message}", cause)

public class SubscribeSamAccessError(cause: Throwable) : SamAccessError("Subscription failed: ${cause.message}", cause)

/**
 * Several reads, of which some failed; [results] holds the outcome of each in request order.
 */
public class MultipleReadSamAccessError(public val results: List<Result<DeviceObject>>) :
    SamAccessError("${results.count { it.isFailure }} of ${results.size} reads failed", results.firstNotNullOfOrNull { it.exceptionOrNull() })

/**
 * Several writes, of which some failed; [results] holds the outcome of each in request order.
 */
public class MultipleWriteSamAccessError(public val results: List<Result<Unit>>) :
    SamAccessError("${results.count { it.isFailure }} of ${results.size} writes failed", results.firstNotNullOfOrNull { it.exceptionOrNull() })

/**
 * Open base of read failures, so one catch clause covers all of them; both message and cause are
 * optional.
 */
public open class SamReaderError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/**
 * Keeps the unsupported id as a field, so the caller can tell which object failed without reading
 * the message.
 */
public class SamReadDeviceObjectNotSupportedError(public val objectId: DeviceObjectId) :
    SamReaderError("Object $objectId is not supported by the device")

public class SamReadNoResponseError(public val objectId: DeviceObjectId) : SamReaderError("No answer for object $objectId")

/**
 * Reports a singular read aimed at an array object; the next class reports the reverse case.
 */
public class SamReaderSingularInvalidObjectIdError(public val objectId: DeviceObjectId) :
    SamReaderError("Object $objectId is an array, not a singular object")

public class SamReaderArrayInvalidObjectIdError(public val objectId: DeviceObjectId) :
    SamReaderError("Object $objectId is singular, not an array")

/**
 * Holds the whole request and the element count it cannot be served with; only the request's id
 * appears in the message.
 */
public class SamReadArrayInvalidNumberOfObjectsToReaderParameterError(
    public val request: SamReadRequest,
    public val numberOfElements: UShort,
) : SamReaderError("$numberOfElements elements cannot be read from ${request.id}")

/**
 * Example: requested 5 from startingAt 8 against available 10 gives "5 elements from 8 exceed the
 * 10 elements of" the id. available is an Int, while the two request values are UShort.
 */
public class SamReadArrayExceededNumberOfObjectsToReadError(
    public val objectId: DeviceObjectId,
    public val startingAt: UShort,
    public val requested: UShort,
    public val available: Int,
) : SamReaderError("$requested elements from $startingAt exceed the $available elements of $objectId")

public class SamReaderDeserializationError(cause: Throwable) : SamReaderError("The answer could not be read: ${cause.message}", cause)

/**
 * Keeps both command types so the mismatch can be inspected, e.g. an answer to
 * READ_ARRAY_OBJECTS_ELEMENTS where READ_OBJECTS was expected.
 */
public class SamReaderResponseWrongCommandTypeError(
    public val expectedCommandType: HpCommandType,
    public val commandType: HpCommandType,
) : SamReaderError("Expected an answer to $expectedCommandType, got one to $commandType")

/**
 * Reports an answer whose size differs from the expected size in either direction. The next class
 * reports only a payload shorter than needed.
 */
public class SamReaderResponseWrongDataSizeReceivedError(public val expectedSize: Int, public val actualSize: Int) :
    SamReaderError("Expected $expectedSize bytes, got $actualSize")

public class SamReaderShortHpResponsePayloadError(public val requestedSize: Int, public val currentSize: Int) :
    SamReaderError("The answer has $currentSize bytes, $requestedSize are needed")

/**
 * Counts answers, not bytes; expected and actual are the numbers of HP responses.
 */
public class SamReaderUnexpectedNumberOfHpResponsesError(public val expected: Int, public val actual: Int) :
    SamReaderError("Expected $expected answers, got $actual")

/**
 * Open base of write failures, parallel to SamReaderError and catchable as one type.
 */
public open class SamWriteError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

public class SamWriteDeviceObjectNotSupportedError(public val objectId: DeviceObjectId) :
    SamWriteError("Object $objectId is not supported by the device")

/**
 * Example: count 4 from offset 6 with numberOfItemsExpected 8 gives "4 elements from 6 exceed the
 * 8 elements of" the id. Unlike the read variant, all three numbers are Int.
 */
public class SamWriteArrayExceededNumberOfObjectsToWriteError(
    public val objectToWriteId: DeviceObjectId,
    public val offset: Int,
    public val count: Int,
    public val numberOfItemsExpected: Int,
) : SamWriteError("$count elements from $offset exceed the $numberOfItemsExpected elements of $objectToWriteId")

public class SamWriteSerializationError(cause: Throwable) : SamWriteError("The object could not be written out: ${cause.message}", cause)

/**
 * Compares how many write requests were sent with how many answers came back.
 */
public class SamWriteUnexpectedNumberOfResponsesError(public val requests: Int, public val responses: Int) :
    SamWriteError("$requests requests got $responses answers")

/**
 * A subscription to object notifications failed.
 */
public open class SamNotificationsError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/**
 * The classes from here to the volatile access id case each name one reason an object cannot be
 * subscribed to, and each keeps the object id.
 */
public class SamNotificationsObjectIsNotSupportedError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id is not supported by the device")

public class SamNotificationsObjectIsAnArrayError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id is an array and does not notify")

public class SamNotificationsObjectNotSupportedVolatilityError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id has a volatility that does not notify")

public class SamNotificationsPersistentAccessIdNotNotifiableError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id needs the persistent access id, which does not notify")

public class SamNotificationsVolatileAccessIdNotNotifiableError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id needs the volatile access id, which does not notify")

/**
 * Separates a transport failure during subscription from the validation reasons above; the cause
 * is kept.
 */
public class SamNotificationsSubscriptionCommunicationError(cause: Throwable) :
    SamNotificationsError("The subscription could not be written to the device: ${cause.message}", cause)

public class SamNotificationsTooManyCollectorsError : SamNotificationsError("A subscription flow takes one collector")

/**
 * Differs from SamNotificationsDisposedFlow only by type and message: this one says the
 * subscription was already disposed, that one says it has been disposed.
 */
public class SamNotificationsAlreadyDisposedFlowError : SamNotificationsError("The subscription was already disposed")

public class SamNotificationsDisposedFlow : SamNotificationsError("The subscription has been disposed")

/**
 * Keeps the raw payload that failed to decode for inspection; the payload itself is not put in the
 * message.
 */
public class SamNotificationsInvalidPayloadReceivedError(public val objectId: DeviceObjectId, public val payload: UByteArray) :
    SamNotificationsError("Notification of $objectId could not be read")

public class SamNotificationsInvalidSizeError(public val expectedMinimum: Int, public val actualSize: Int) :
    SamNotificationsError("Notification of $actualSize bytes, at least $expectedMinimum expected")

/**
 * The message rebuilds the 16-bit id with the upper byte high. For example, lowerByte 0x34 and
 * upperByte 0x12 give 0x1234, printed in decimal as 4660.
 */
public class SamNotificationsUnknownDeviceObjectIdReceivedError(public val lowerByte: UByte, public val upperByte: UByte) :
    SamNotificationsError("Notification of unknown object ${upperByte.toInt() shl 8 or lowerByte.toInt()}")

/**
 * Notifications of objects could not be set up; [errors] holds one error per refused object.
 */
public class SamNotifierValidationError(public val errors: List<Throwable>) :
    SamNotificationsError(errors.joinToString { it.message.orEmpty() }, errors.firstOrNull())

/**
 * The Notifier classes repeat the checks of the Notifications group but also extend
 * SamNotificationsError, so one catch covers both groups.
 */
public class SamNotifierObjectIsNotSupportedError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id is not supported by the device")

public class SamNotifierObjectIsAnArrayError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id is an array and does not notify")

/**
 * Where the Notifications group splits its reasons by volatility and access id, the notifier side
 * has this single class for an object that does not notify.
 */
public class SamNotifierObjectDoesNotSupportNotificationsError(public val id: DeviceObjectId) :
    SamNotificationsError("Object $id does not notify")

public class SamNotifierInvalidPayloadReceivedError(public val objectId: DeviceObjectId, public val payload: UByteArray) :
    SamNotificationsError("Notification of $objectId could not be read")

public class SamNotifierInvalidSizeError(public val expectedMinimum: Int, public val actualSize: Int) :
    SamNotificationsError("Notification of $actualSize bytes, at least $expectedMinimum expected")

/**
 * Same id rebuilding as the Notifications variant: lowerByte 1 and upperByte 2 give 2 * 256 + 1 =
 * 513.
 */
public class SamNotifierUnknownDeviceObjectIdReceivedError(public val lowerByte: UByte, public val upperByte: UByte) :
    SamNotificationsError("Notification of unknown object ${upperByte.toInt() shl 8 or lowerByte.toInt()}")
