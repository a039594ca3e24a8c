/*
 * Holds an array of streams under a shared group id, along with a local and a remote native group
 * id, and reports whether the array contains any audio or video stream. The remote native id is
 * set only through its setter.
 */
package fm.liveswitch;

class SynchronizedStreamGroup<TStream extends IStream> {

    private String _groupId;

    public String getGroupId() {
        return _groupId;
    }

    public void setGroupId(String value) {
        _groupId = value;
    }

    /**
     * Stops at the first audio stream; a null or empty stream array yields false.
     */
    public boolean getHasAudio() {
        boolean result = false;
        if (getStreams() != null) {
            for (TStream stream : getStreams()) {
                if (Global.equals(stream.getType(), StreamType.Audio)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same scan as getHasAudio, but it matches video streams.
     */
    public boolean getHasVideo() {
        boolean result = false;
        if (getStreams() != null) {
            for (TStream stream : getStreams()) {
                if (Global.equals(stream.getType(), StreamType.Video)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private String _localNativeGroupId;

    public String getLocalNativeGroupId() {
        return _localNativeGroupId;
    }

    public void setLocalNativeGroupId(String value) {
        _localNativeGroupId = value;
    }

    private String _remoteNativeGroupId;

    public String getRemoteNativeGroupId() {
        return _remoteNativeGroupId;
    }

    public void setRemoteNativeGroupId(String value) {
        _remoteNativeGroupId = value;
    }

    private TStream[] _streams;

    public TStream[] getStreams() {
        return _streams;
    }

    public void setStreams(TStream[] value) {
        _streams = value;
    }

    /**
     * Uses a freshly generated GUID string as the group id.
     */
    public SynchronizedStreamGroup(TStream[] streams) {
        this(streams, Guid.newGuid().toString());
    }

    public SynchronizedStreamGroup(TStream[] streams, String groupId) {
        setGroupId(groupId);

        // On TypeScript platforms the local native id is left unset. Elsewhere it copies the group
        // id given at construction, and later setGroupId calls do not update it.
        if (!Global.equals(Platform.getInstance().getSourceLanguage(), SourceLanguage.TypeScript)) {
            setLocalNativeGroupId(getGroupId());
        }

        setStreams(streams);
    }
}
