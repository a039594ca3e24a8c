/*
 * Maps 16-bit RTP sequence numbers, which wrap from 65535 to 0, onto a continuous 64-bit count.
 * Each unwrap call adds the signed step from the previously seen number to a running total, and
 * reset clears both so the next call starts over.
 */
package fm.liveswitch;

class RtpSequenceNumberUnwrapper {

    private NullableInteger _lastValue = new NullableInteger();
    private long _lastUnwrapped = 0;

    private static boolean isAheadOrAt(int val, int relativeTo) {
        if (((val - relativeTo + 65536) % 65536) <= 32768) {
            return true;
        }
        return false;
    }

    public RtpSequenceNumberUnwrapper() {
        _lastValue = new NullableInteger(null);
    }

    public void reset() {
        _lastUnwrapped = 0;
        _lastValue = new NullableInteger(null);
    }

    public long unwrap(int value) {
        if (!_lastValue.getHasValue()) {
            // The first value after construction or reset becomes the total unchanged.
            _lastUnwrapped = value;
        } else {
            long diff = forwardDiff(_lastValue.getValue(), value);
            // Steps up to 32768 count as forward and larger ones as backward: for last 5 and new
            // 3, forwardDiff gives 65534, and subtracting 65536 leaves -2.
            if (!isAheadOrAt(value, _lastValue.getValue())) {
                diff -= 65536;
            }
            _lastUnwrapped += diff;
        }

        _lastValue = new NullableInteger(value);

        return _lastUnwrapped;
    }

    /**
     * Returns the distance from latest forward to former modulo 65536, assuming both lie in
     * 0..65535; for latest 65535 and former 2 it gives 3.
     */
    private static long forwardDiff(int latest, int former) {
        if (latest <= former) {
            return (former - latest);
        } else {
            return (65536 - (latest - former));
        }
    }
}
