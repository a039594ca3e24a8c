package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * @brief Identifies a Device for communication.
 */
public interface Device {
    /**
     * @brief Checks if device is connected.
     *
     * @return True if device is connected.
     */
    public boolean isConnected();

    /**
     * @brief Retrieves the object specified by provided objectIDs (read at once). In case of success, responsePayload
     * contains the same index as the request objectIDs. In case of failure, responsePayload is empty.
     *
     * @param requests List of tuples [context, objActId1.objId1.streamId1, ...]
     * @return The corresponding object content.
     */
    public ReadObjectsResponse readObjects(ArrayList<ReadObjectRequest> requests);

    /**
     * @brief Writes objects to the connected device.
     *
     * @param objects A list of object messages to be written to the device. If object messages are compatible then
     * they will implicitly formed a group.
     * @return The result of the write operation.
     */
    public WriteObjectsResponse writeObjects(ArrayList<ObjectMessage> objects);

    /**
     * @brief Registers for notifications of the objects specified by objectIds. Notifications are receive asynchronously
     * via the provided ObjectNotifierObserver.
     *
     * @param objectIds List of objectIDs to be registered for notifications.
     * @param observer The observer to receive the notifications.
     */
    public void registerObjectNotifierObserver(ArrayList<Integer> objectIds, ObjectNotifierObserver observer);

    /**
     * @brief Unregisters the provided ObjectNotifierObserver from receiving further notifications.
     *
     * @param observer The observer that should be unregistered.
     */
    public void unregisterObjectNotifierObserver(ObjectNotifierObserver observer);

    /**
     * @brief Retrieves the current Device Descriptor. Can only be called while connected with the device.
     *
     * @return Device Descriptor if connected, otherwise empty.
     */
    public DeviceDescriptor getDeviceDescriptor();

    /**
     * @brief Reads data from the uab at given offset.
     *        This is an operation to retrieve either the whole virtual file (if offset equals zero) or to retrieve any part of it.
     *        This operation will pass a non-empty byte array if:
     *        - The requested offset lies between 0 and the virtual file size.
     *        - The requestOffset + requestLength exceeds the current size, i.e. only the available block from the offset to the virtual file size is returned.
     * @param requestOffset Offset of the requested data block.
     *
     * @return if the request was successful, result contains data requested and the operation on the localUabFile was successful.
     *         In all other cases result contains no succes and data.
     */
    public FileReadResult readUab(int requestOffset);

    /**
     * @brief Writes data to the uab at given offset.
     *
     * @param data The data to be written.
     * @param offset Offset at which the data is written.
     * @return The result of the write operation.
     */
    public FileWriteResult writeUab(byte[] data, int offset);

    /**
     * @brief Reads data from the fitting blob.
     *
     * @return if the request was successful, result contains data requested.
     *         In all other cases result contains no succes and data.
     */
    public FileReadResult readFittingBlob();

    /**
     * @brief Retrieves the information about the uab stored on the device.
     *
     * @return The result of the getInfo operation on the remote uab, including offset, size and revision.
     */
    public FileReadResult readUabHeader();

    /**
     * @brief Retrieves the information about the fitting blob stored on the device.
     *
     * @return The result of the getInfo operation on the remote fitting blob, including offset, size and revision.
     */
    public FileReadResult readFittingBlobHeader();
}
