/*
 * Creates DTLS endpoints and returns them as interface types backed by the Bouncy Castle client
 * and server classes. Each factory method passes its certificate, allowed cipher suites, protocol
 * version settings, fingerprint, curve list and both callbacks straight to the matching
 * constructor. onSend takes byte arrays and onDataDecrypted takes DataBuffers, so callers supply
 * both delivery paths when they create the endpoint.
 */
package fm.liveswitch;

@SuppressWarnings("unused")
class DtlsFactory {
    /**
     * Unlike server, the client gets a single protocol version rather than a minimum and maximum
     * range.
     */
    public static DtlsIClient client(LogContext logContext,
                                     DtlsCertificate dtlsCertificate,
                                     DtlsCipherSuite[] allowedCipherSuites,
                                     DtlsProtocolVersion clientProtocolVersion,
                                     DtlsFingerprint dtlsFingerprint,
                                     int[] allowedElipticCurves,
                                     IAction1<byte[]> onSend,
                                     IAction1<DataBuffer> onDataDecrypted) {
        return new DtlsBouncyCastleClient(dtlsCertificate, allowedCipherSuites, clientProtocolVersion, dtlsFingerprint, allowedElipticCurves, onSend, onDataDecrypted);
    }

    public static DtlsIServer server(LogContext logContext,
                                     DtlsCertificate dtlsCertificate,
                                     DtlsCipherSuite[] allowedCipherSuites,
                                     DtlsProtocolVersion minSupportedProtocolVersion,
                                     DtlsProtocolVersion maxSupportedProtocolVersion,
                                     DtlsFingerprint dtlsFingerprint,
                                     int[] allowedElipticCurves,
                                     IAction1<byte[]> onSend,
                                     IAction1<DataBuffer> onDataDecrypted) {
        return new DtlsBouncyCastleServer(dtlsCertificate, allowedCipherSuites, minSupportedProtocolVersion, maxSupportedProtocolVersion, dtlsFingerprint, allowedElipticCurves, onSend, onDataDecrypted);
    }

    public static boolean isCertificateValid(DtlsCertificate certificate, LogContext logContext) {
        return true;
    }
}
