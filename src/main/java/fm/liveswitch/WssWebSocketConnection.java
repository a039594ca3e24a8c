/*
 * Concrete connection that binds the audio, video and data stream types to the generic base and
 * supplies a WssManager linked back to itself. It exposes its three stream lists as arrays. It
 * builds connection statistics synchronously into a promise. Its sending and receiving capability
 * checks look only at the base's single audio and video streams.
 */
package fm.liveswitch;

class WssWebSocketConnection extends WssWebSocketConnectionBase<WssWebSocketConnection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {
    @Override
    protected WssManager createWssManager(WssServiceOpenArgs wssServiceOpenArgs) {
        // The manager receives this connection as its back-reference.
        return new WssManager(wssServiceOpenArgs, this);
    }
    
    @Override
	public AudioStream[] getAudioStreams() {
		return __audioStreams.toArray(new AudioStream[0]);
	}

	@Override
	public DataStream[] getDataStreams() {
		return __dataStreams.toArray(new DataStream[0]);
	}

	@Override
	public Future<ConnectionStats> getStats() {
		// The promise is settled before it is returned, so an exception while building stats
		// reaches callers through reject rather than being thrown.
		Promise<ConnectionStats> promise = new Promise<ConnectionStats>();
		try {
			ConnectionStats connectionStats = new ConnectionStats();
			connectionStats.setId(getId());
			connectionStats.setState(getState());
			connectionStats.setTimestamp(DateExtensions.getUtcNow());
			java.util.ArrayList<MediaStreamStats> list1 = new java.util.ArrayList<MediaStreamStats>();
			for (Stream stream : getStreams()) {
				MediaStreamStats mediaStreamStats = null;
				// Data streams match neither branch, so mediaStreamStats stays null and they add
				// nothing to the media stream list.
				if (Global.equals(stream.getType(), StreamType.Audio)) {
					AudioStream audioStream = (AudioStream) stream;
					mediaStreamStats = audioStream.getStats();
					list1.add(mediaStreamStats);
				} else if (Global.equals(stream.getType(), StreamType.Video)) {
					VideoStream videoStream = (VideoStream) stream;
					mediaStreamStats = videoStream.getStats();
					list1.add(mediaStreamStats);
				}
				if (mediaStreamStats != null) {
					// SendReceive passes both direction checks, so such a stream gets one sender
					// entry and one receiver entry, each looked up by stream type alone.
					if (Global.equals(stream.getDirection(), StreamDirection.SendOnly) || Global.equals(stream.getDirection(), StreamDirection.SendReceive)) {
						java.util.ArrayList<MediaSenderStats> list2 = new java.util.ArrayList<MediaSenderStats>();
						list2.add(getSenderStats(stream.getType()));
						mediaStreamStats.setSenders(list2.toArray(new MediaSenderStats[0]));
					}
					if (Global.equals(stream.getDirection(), StreamDirection.ReceiveOnly) || Global.equals(stream.getDirection(), StreamDirection.SendReceive)) {
						java.util.ArrayList<MediaReceiverStats> list3 = new java.util.ArrayList<MediaReceiverStats>();
						list3.add(getReceiverStats(stream.getType()));
						mediaStreamStats.setReceivers(list3.toArray(new MediaReceiverStats[0]));
					}
					// Transport stats come from the connection-wide getTransportStats call rather
					// than from the stream.
					mediaStreamStats.setTransport(getTransportStats());
				}
			}
			connectionStats.setMediaStreams(list1.toArray(new MediaStreamStats[0]));
			promise.resolve(connectionStats);
		} catch (Exception e) {
			promise.reject(e);
		}
		return promise;
	}

	@Override
	public Stream[] getStreams() {
		// The array is sized from the three list counts and filled in order: audio, then video,
		// then data. For example, 1 audio, 2 video and 0 data streams give length 3, with audio at
		// index 0 and video at indices 1 and 2.
		Stream[] result = new Stream[ArrayListExtensions.getCount(__audioStreams) + ArrayListExtensions.getCount(__videoStreams) + ArrayListExtensions.getCount(__dataStreams)];
		int index = 0;
		for (AudioStream value : __audioStreams) {
			result[index] = value;
			index++;
		}
		for (VideoStream value : __videoStreams) {
			result[index] = value;
			index++;
		}
		for (DataStream value : __dataStreams) {
			result[index] = value;
			index++;
		}
		return result;
	}

	@Override
	public VideoStream[] getVideoStreams() {
		return __videoStreams.toArray(new VideoStream[0]);
	}

    @Override
    protected boolean isCapableOfReceiving() {
        AudioStream audioStream = super.getAudioStream();
        VideoStream videoStream = super.getVideoStream();
        // The result is false when both streams are absent, and true if either present stream can
        // receive.
        return ((audioStream != null && audioStream.getIsCapableOfReceiving()) || (videoStream != null && videoStream.getIsCapableOfReceiving()));
    }

    @Override
    protected boolean isCapableOfSending() {
        AudioStream audioStream = super.getAudioStream();
        VideoStream videoStream = super.getVideoStream();
        return ((audioStream != null && audioStream.getIsCapableOfSending()) || (videoStream != null && videoStream.getIsCapableOfSending()));
    }
    
	public WssWebSocketConnection(String id, LocalMedia localAudioMedia, LocalMedia localVideoMedia, RemoteMedia remoteMedia, Stream[] configuration) {
        super(id, localAudioMedia, localVideoMedia, remoteMedia, configuration);
	}
}
