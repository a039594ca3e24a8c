package fm.liveswitch.sdp;

import java.util.ArrayList;

public class SynchronizedStreamGroup {
    /**
     * Placed where a group ID is expected to mark that this kind of group is not assigned.
     */
    private static String __unassigned = "-";

    /**
     * Gets the 'unassigned' value which should be used to designate this type of group is not assigned.
    * 
    * @return
    * The 'unassigned' value.
    */
    public static String obtainUnassigned() {
        return __unassigned;
    }

    private String _groupId;
    /**
     * Gets the group ID, which is used to uniquely identify this group.
    * 
    * @return
    * The group ID, which is used to uniquely identify this group.
    */
    public String getGroupId() {
        return _groupId;
    }

    /**
     * Gets whether this group contains any audio media streams.
    * 
    * @return
    * The hasAudio setting.
    */
    public boolean getHasAudio() {
        // No descriptions means false. Every element must be non-null, since each one is
        // dereferenced.
        MediaDescription[] descriptions = getMediaDescriptions();
        if (descriptions != null) {
            for (MediaDescription description : descriptions) {
                if (description.getIsAudio()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gets whether this group contains any video media streams.
    * 
    * @return
    * The hasVideo setting.
    */
    public boolean getHasVideo() {
        // No descriptions means false. Every element must be non-null, since each one is
        // dereferenced.
        MediaDescription[] descriptions = getMediaDescriptions();
        if (descriptions != null) {
            for (MediaDescription description : descriptions) {
                if (description.getIsVideo()) {
                    return true;
                }
            }
        }

        return false;
    }

    private MediaDescription[] _mediaDescriptions;
    /**
     * Gets the media streams that are synchronized in this group.
    * 
    * @return
    * The media streams that are synchronized in this group.
    */
    public MediaDescription[] getMediaDescriptions() {
        return _mediaDescriptions;
    }

    /**
     * Gets the SDP media stream IDs for media streams that are synchronized in this group.
    * 
    * @return
    * The SDP media stream IDs of the audio and video streams in this group.
    */
    public String[] getMids() {
        // Only audio and video streams with a non-null mid are included, so the result can be
        // shorter than the descriptions. It is never null, and it is empty when nothing qualifies.
        ArrayList<String> mids = new ArrayList<String>();

        MediaDescription[] descriptions = getMediaDescriptions();
        if (descriptions != null) {
            for (MediaDescription description : descriptions) {
                if ((description.getIsVideo() || description.getIsAudio())) {
                    String mid = description.getMid();
                    if (mid != null) {
                        mids.add(mid);
                    }
                }
            }
        }

        return mids.toArray(new String[0]);
    }

    /**
     * Sets the group ID, which is used to uniquely identify this group.
     * @param groupId The group ID, which is used to uniquely identify this group.
    * 
    */
    public void setGroupId(String groupId) {
        _groupId = groupId;
    }

    /**
     * Sets the media streams that are synchronized in this group.
     * @param value The media streams that are synchronized in this group.
    * 
    */
    public void setMediaDescriptions(MediaDescription[] value) {
        // The array itself is stored, not a copy, so later changes to it show up in getHasAudio,
        // getHasVideo and getMids.
        _mediaDescriptions = value;
    }
}
