package fm.liveswitch.sdp;

import fm.liveswitch.CommonConstants;
import fm.liveswitch.Global;
import fm.liveswitch.StreamType;

/**
 * Static helpers that map between stream types and SDP media type strings.
 */
public abstract class MediaType {
    /**
     * Converts the stream type to the corresponding media type.
     * @param streamType A stream type.
     * @return
     * A media type.
     */
    public static String fromStreamType(StreamType streamType) {
        // Any stream type not listed below maps to the application media type.
        if (Global.equals(streamType, StreamType.Audio)) {
            return getAudio();
        } else if (Global.equals(streamType, StreamType.Video)) {
            return getVideo();
        } else if (Global.equals(streamType, StreamType.Application)) {
            return getApplication();
        } else if (Global.equals(streamType, StreamType.Message)) {
            return getMessage();
        } else if (Global.equals(streamType, StreamType.Text)) {
            return getText();
        } else {
            return getApplication();
        }
    }

    /**
     * Returns the application media type.
     * @return
     * Returns the application media type .
     */
    public static String getApplication() {
        return CommonConstants.obtainApplicationString();
    }

    /**
     * Returns the audio media type.
     * @return
     * Returns the audio media type .
     */
    public static String getAudio() {
        return CommonConstants.obtainAudioString();
    }

    /**
     * Returns the message media type.
     * @return
     * Returns the message media type .
     */
    public static String getMessage() {
        return CommonConstants.obtainMessageString();
    }

    /**
     * Returns the text media type.
     * @return
     * Returns the text media type .
     */
    public static String getText() {
        return CommonConstants.obtainTextString();
    }

    /**
     * Returns the video media type.
     * @return
     * Returns the video media type .
     */
    public static String getVideo() {
        return CommonConstants.obtainVideoString();
    }

    /**
     * Converts the media type to the corresponding stream type.
     * @param mediaType A media type.
     * @return
     * A stream type.
     */
    public static StreamType toStreamType(String mediaType) {
        // An unrecognised media type string becomes Application, so converting back yields the
        // application string rather than the original value.
        if (Global.equals(mediaType, getAudio())) {
            return StreamType.Audio;
        } else if (Global.equals(mediaType, getVideo())) {
            return StreamType.Video;
        } else if (Global.equals(mediaType, getApplication())) {
            return StreamType.Application;
        } else if (Global.equals(mediaType, getMessage())) {
            return StreamType.Message;
        } else if (Global.equals(mediaType, getText())) {
            return StreamType.Text;
        } else {
            return StreamType.Application;
        }
    }
}
