/*
 * Contract for a DTLS server: callback setters for keying material, decrypted data, errors and
 * suspected blocking, plus open, close, send, receive and SRTP profile lookup.
 */
package fm.liveswitch;

interface DtlsIServer {
	void setOnKeyingMaterialAvailable(IAction1<DataBuffer> value);

	void setOnDataDecrypted(IAction1<DataBuffer> value);

	void setOnError(IAction1<Exception> value);

	void setOnDtlsPossiblyBlocked(IAction1<Integer> value);

	void enableDtlsBlockingDetection(int extendedHandshakeTimeout);

	void send(DataBuffer value);

	void receive(DataBuffer value);

	Error open();

	void close();

	byte[] getKeyingMaterial();

	int getSelectedSrtpProtectionProfile();
}
