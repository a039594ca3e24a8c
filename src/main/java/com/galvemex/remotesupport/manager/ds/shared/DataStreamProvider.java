package com.galvemex.remotesupport.manager.ds.shared;

import fm.icelink.DataChannel;
import fm.icelink.DataStream;

/**
 * The data stream of the current conference, from which the fitting transports take their data
 * channels by label. Null while no conference is joined.
 */
public final class DataStreamProvider {
    private static volatile DataStream dataStream;

    private DataStreamProvider() {
    }

    public static void SetDataStream(DataStream stream) {
        dataStream = stream;
    }

    public static DataChannel GetDataChannel(String label) {
        DataStream stream = dataStream;
        if (stream != null) {
            for (DataChannel channel : stream.getChannels()) {
                if (channel.getLabel().equals(label)) {
                    return channel;
                }
            }
        }
        return null;
    }
}
