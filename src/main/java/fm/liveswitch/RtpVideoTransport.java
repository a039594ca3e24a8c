/*
 * Video form of the generic RTP transport, which supplies the frame factory hooks that the base
 * class calls to wrap received payloads as video frames.
 */
package fm.liveswitch;

import fm.liveswitch.diagnostics.config.DiagnosticsConfig;

class RtpVideoTransport extends RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> {

    @Override
    public VideoFrame createFrame(RtpPacketHeader rtpPacketHeader, DataBuffer dataBuffer, VideoFormat videoFormat) {
        // Packetized formats get a buffer that also keeps the RTP header, while other formats get
        // a plain video buffer over the same data.
        return new VideoFrame(videoFormat.getIsPacketized() ? new PacketizedVideoBuffer(-1, -1, dataBuffer, videoFormat, rtpPacketHeader) : new VideoBuffer(-1, -1, dataBuffer, videoFormat));
    }

    @Override
    public VideoFrame[] createFrameArray(int size) {
        return new VideoFrame[size];
    }

    /**
     * The stream type is fixed to video, and every other setting passes through unchanged.
     */
    public RtpVideoTransport(Object dependency, SimulcastMode simulcastMode, NackConfig nackConfig, RedFecConfig redFecConfig, JitterConfig jitterConfig, boolean rtcpMuxEnabled, HexDump hexDump, Transport rtpDtlsTransport, Transport rtcpDtlsTransport, DiagnosticsConfig diagnosticsConfig) {
        super(dependency, StreamType.Video, simulcastMode, nackConfig, redFecConfig, jitterConfig, rtcpMuxEnabled, hexDump, rtpDtlsTransport, rtcpDtlsTransport, diagnosticsConfig);
    }
}
