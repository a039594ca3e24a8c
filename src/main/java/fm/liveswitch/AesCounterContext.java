/*
 * Produces AES counter-mode keystream: each 16-byte counter block is encrypted under one key with
 * ECB and no padding, written into the caller's buffer, and the counter is then advanced in place.
 */
package fm.liveswitch;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCounterContext {
    public AesCounterContext(DataBuffer key) {
        try {
            _cipher = Cipher.getInstance("AES/ECB/NoPadding");
            _cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getData(), key.getIndex(), key.getLength(), "AES"));
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Cipher _cipher;

    public void clear()
    {

    }

    /**
     * Writes whole 16-byte blocks until length is covered, so the buffer needs room for length
     * rounded up to 16: length 20 writes 32 bytes and advances the counter twice. Returns false if
     * the cipher throws, possibly after some blocks were already written.
     */
    public boolean generateKeystream(DataBuffer keystream, int length, byte[] counter) {
        int index = 0;
        while (index < length) {
            try {
                _cipher.update(counter, 0, 16, keystream.getData(), keystream.getIndex() + index);
            }
            catch (Exception e) {
                return false;
            }

            incrementCounter(counter);
            index += 16;
        }

        return true;
    }

    /**
     * Adds one to the last two bytes as a 16-bit big-endian value: ...00 FF becomes ...01 00, and
     * FF FF wraps to 00 00 without touching byte 13.
     */
    private static void incrementCounter(byte[] counter) {
        int target = BitAssistant.castInteger(counter[15]);
        if (target == 255) {
            counter[15] = 0;
            target = BitAssistant.castInteger(counter[14]);
            if (target == 255) {
                counter[14] = 0;
                return;
            }
            counter[14] = (byte)(target + 1);
            return;
        }
        counter[15] = (byte)(target + 1);
    }
}
