/*
 * Models an RTP feedback control frame whose feedback control information is a run of fixed-length
 * TMMBN entries. A frame is either parsed from an existing buffer or built from given entries by
 * allocating a buffer and copying each entry's bytes into it.
 */
package fm.liveswitch;

public class TmmbnControlFrame extends RtpControlFrame {

    private TmmbnEntry[] __entries;
    /**
     * Never returns null: an unset entry list reads as an empty array.
     */
    public TmmbnEntry[] getEntries() {
        if (__entries != null) {
            return __entries;
        }
        return new TmmbnEntry[]{};
    }
    public TmmbnEntry getEntry() {
        return Utility.firstOrDefault(getEntries());
    }
    public static TmmbnControlFrame normalized(int packetLoss, long bitRateInKbits) {
        return new TmmbnControlFrame(TmmbnEntry.normalized(packetLoss, bitRateInKbits));
    }
    /**
     * Builds the same single-entry frame as the two-argument overload and also sets the packet
     * sender synchronization source.
     */
    public static TmmbnControlFrame normalized(int packetLoss, long bitRateInKbits, long packetSenderSynchronizationSource) {
        TmmbnControlFrame result = new TmmbnControlFrame(TmmbnEntry.normalized(packetLoss, bitRateInKbits));
        result.setPacketSenderSynchronizationSource(packetSenderSynchronizationSource);
        return result;
    }
    public void setEntries(TmmbnEntry[] value) {
        // A null value is stored as an empty array, so the entry list is never null.
        __entries = value == null ? new TmmbnEntry[] { } : value;
    }
    public void setEntry(TmmbnEntry value) {
        setEntries(value == null ? null : new TmmbnEntry[] { value });
    }

    public TmmbnControlFrame(DataBuffer dataBuffer) {
        super(TmmbnControlFrame.getRegisteredFeedbackMessageType(), dataBuffer);
        // Integer division drops trailing bytes too short for a whole entry, so an FCI of two
        // entry lengths plus three bytes parses as two entries.
        int entryCount = super.getFeedbackControlInformation().getLength() / TmmbnEntry.getFixedPayloadLength();
        setEntries(new TmmbnEntry[entryCount]);
        // Offsets here index the whole frame buffer, so parsing starts past the media header and
        // the feedback payload header.
        int startIndex = MediaControlFrame.getFixedHeaderLength() + FeedbackControlFrame.getFixedPayloadHeaderLength();
        for (int i = 0; i < entryCount; i++) {
            getEntries()[i] = new TmmbnEntry(dataBuffer.subset(startIndex, TmmbnEntry.getFixedPayloadLength()));
            startIndex += TmmbnEntry.getFixedPayloadLength();
        }
    }

    public TmmbnControlFrame(TmmbnEntry[] entries) {
        super(TmmbnControlFrame.getRegisteredFeedbackMessageType(), DataBuffer.allocate(MediaControlFrame.getFixedHeaderLength() + FeedbackControlFrame.getFixedPayloadHeaderLength() + ArrayExtensions.getLength(entries) * TmmbnEntry.getFixedPayloadLength()));
        setEntries(new TmmbnEntry[ArrayExtensions.getLength(entries)]);
        // Unlike in the parsing constructor, offsets here are relative to the feedback control
        // information, so they start at zero.
        int startIndex = 0;
        for (int i = 0; i < ArrayExtensions.getLength(entries); i++) {
            int fixedPayloadLength = entries[i].getDataBuffer().getLength();
            getEntries()[i] = new TmmbnEntry(super.getFeedbackControlInformation().subset(startIndex, fixedPayloadLength));
            getEntries()[i].getDataBuffer().write(entries[i].getDataBuffer(), 0);
            startIndex += fixedPayloadLength;
        }
    }

    public TmmbnControlFrame(TmmbnEntry entry) {
        // A null entry is passed on as a null array rather than as a one-element array.
        this(entry == null ? null : new TmmbnEntry[] { entry });
    }

    public TmmbnControlFrame(long senderSynchronizationSource, long bitRateInKbits) {
        this(new TmmbnEntry(senderSynchronizationSource, bitRateInKbits));
    }

    public static int getRegisteredFeedbackMessageType() {
        return 4;
    }
}
