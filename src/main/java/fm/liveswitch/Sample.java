/*
 * Carries one data point: a value with its minimum, maximum, square and position, plus the product
 * of position and value. All fields are set once in the constructor, and the private setters leave
 * them read-only afterwards.
 */
package fm.liveswitch;

class Sample {
    private int _maximum;

    public int getMaximum() {
        return _maximum;
    }

    private int _minimum;

    public int getMinimum() {
        return _minimum;
    }

    private int _position;

    public int getPosition() {
        return _position;
    }

    private long _square;

    public long getSquare() {
        return _square;
    }

    private int _value;

    public int getValue() {
        return _value;
    }

    private long _xy;

    public long getXy() {
        return _xy;
    }

    public Sample(int value, int minimum, int maximum, long square, int position) {
        setValue(value);
        setMinimum(minimum);
        setMaximum(maximum);
        // The square is stored as given and is not computed from value here.
        setSquare(square);
        setPosition(position);
        // The cast widens position before multiplying, so position 100000 times value 50000 yields
        // 5000000000 rather than overflowing int.
        setXy((long) position * value);
    }

    private void setMaximum(int value) {
        _maximum = value;
    }

    private void setMinimum(int value) {
        _minimum = value;
    }

    private void setPosition(int value) {
        _position = value;
    }

    private void setSquare(long value) {
        _square = value;
    }

    private void setValue(int value) {
        _value = value;
    }

    private void setXy(long value) {
        _xy = value;
    }
}
