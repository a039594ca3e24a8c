package fm.liveswitch;

/**
 * Represents an individual RTCP Receiver Report.
 */
public class RRControlFrame extends ReportControlFrame {
    /**
     * Initializes a new instance of the RRControlFrame class.
     */
    public RRControlFrame() {
        // The buffer is exactly fixed header plus fixed payload header, which is a receiver report
        // holding no report blocks.
        this(DataBuffer.allocate(MediaControlFrame.getFixedHeaderLength() + ReportControlFrame.getFixedPayloadHeaderLength()));
    }

    /**
     * Initializes a new instance of the RRControlFrame class for reading.
     * @param buffer The data buffer.
     */
    public RRControlFrame(final DataBuffer buffer) {
        // The combined fixed lengths tell the base class where report-block data starts in the
        // buffer.
        super(RRControlFrame.getRegisteredPayloadType(), MediaControlFrame.getFixedHeaderLength() + ReportControlFrame.getFixedPayloadHeaderLength(), buffer);
    }

    /**
     * Initializes a new instance of the RRControlFrame class for writing.
     * @param reportBlock A report block.
     */
    public RRControlFrame(final ReportBlock reportBlock) {
        super(RRControlFrame.getRegisteredPayloadType(), reportBlock);
    }

    /**
     * Initializes a new instance of the RRControlFrame class for writing.
     * @param reportBlocks An array of report blocks.
     */
    public RRControlFrame(final ReportBlock[] reportBlocks) {
        super(RRControlFrame.getRegisteredPayloadType(), reportBlocks);
    }

    /**
     * Initializes a new instance of the RRControlFrame class for writing.
     * @param senderSynchronizationSource The sender synchronization source.
     * @param reportBlock A report block.
     */
    public RRControlFrame(final long senderSynchronizationSource, final ReportBlock reportBlock) {
        this(reportBlock);
        // The delegated constructor must run first, so the sender source is set afterwards and
        // replaces whatever the base constructor left there.
        super.setSynchronizationSource(senderSynchronizationSource);
    }

    /**
     * Initializes a new instance of the RRControlFrame class for writing.
     * @param senderSynchronizationSource The sender synchronization source.
     * @param reportBlocks An array of report blocks.
     */
    public RRControlFrame(final long senderSynchronizationSource, final ReportBlock[] reportBlocks) {
        this(reportBlocks);
        super.setSynchronizationSource(senderSynchronizationSource);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        StringBuilderExtensions.append(sb, "Receiver Report Control Frame\n");
        StringBuilderExtensions.append(sb, "  Report Blocks:\n");
        // A null or empty block array prints "None" with no trailing newline.
        if ((super.getReportBlocks() == null) || (ArrayExtensions.getLength(super.getReportBlocks()) <= 0)) {
            StringBuilderExtensions.append(sb, "    None");
        } else {
            for (ReportBlock reportBlock : this.getReportBlocks()) {
                StringBuilderExtensions.append(sb, StringExtensions.format("    {0}", reportBlock.toString()));
            }
        }
        return sb.toString();
    }
    
    public static int getRegisteredPayloadType() {
        // 201 is the RTCP packet type for a receiver report. It must not change, or frames will be
        // written and matched under the wrong type.
        return 201;
    }
}
