/* Stand-in for the IceLink SDK (not served by any registry): the microphone audio source of Android. The stand-in
 * captures nothing; it keeps its configuration and routes the audio input to a Bluetooth headset
 * through the AudioManager when asked. */
package fm.icelink.android;

import android.content.Context;
import android.media.AudioManager;
import fm.icelink.AudioConfig;

public class AudioRecordSource {
    private final Context context;
    private final AudioConfig config;

    public AudioRecordSource(Context context, AudioConfig config) {
        this.context = context;
        this.config = config;
    }

    public AudioConfig getConfig() {
        return config;
    }

    public void routeToBluetoothHeadset() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }
}
