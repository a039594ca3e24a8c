/*
 * Records packet arrival times in a fixed 2048-slot ring buffer, keyed by sequence number. The
 * live window is the half-open range [begin, end), and the map is empty when the two are equal.
 * Each sequence number maps to slot (sequenceNumber & 2047), and -1 marks a slot with no recorded
 * time. addPacket grows or slides the window, clearing slots it newly exposes so they never show
 * times left from an earlier lap. removeOldPackets trims the front of the window.
 */
package fm.liveswitch;

class PacketArrivalTimeMap
{
    private long[] __arrivalTimes;
    private long __beginSequenceNumber;
    private long __endSequenceNumber;

    /**
     * Packets too far behind the window are dropped, while packets ahead of it slide the window so
     * it never spans more than 2048 numbers.
     */
    public void addPacket(long sequenceNumber, long arrivalTime)
    {
        if ((__beginSequenceNumber == __endSequenceNumber))
        {
            __beginSequenceNumber = sequenceNumber;
            __endSequenceNumber = (sequenceNumber + 1);
            __arrivalTimes[index(sequenceNumber)] = arrivalTime;
        }
        else if (((sequenceNumber >= __beginSequenceNumber) 
                    && (sequenceNumber < __endSequenceNumber)))
        {
            __arrivalTimes[index(sequenceNumber)] = arrivalTime;
        }
        else if ((sequenceNumber < __beginSequenceNumber))
        {
            // Widening backwards must keep end - begin within 2048, otherwise two live numbers
            // would share a slot.
            if (((__endSequenceNumber - sequenceNumber) 
                        > 2048))
            {
                return;
            }
            // Clears the gap between the new packet and the old begin.
            clearRange((sequenceNumber + 1), __beginSequenceNumber);
            __beginSequenceNumber = sequenceNumber;
        }
        else
        {
            // Example: begin=100, end=2100, s=2200 gives 2101 > 2048, so begin=153, end=2201,
            // which is exactly 2048 entries.
            if (((sequenceNumber + 1 - __beginSequenceNumber) 
                        > 2048))
            {
                __beginSequenceNumber = (sequenceNumber + 1 
                            - 2048);
            }
            if ((sequenceNumber > __endSequenceNumber))
            {
                clearRange(__endSequenceNumber, sequenceNumber);
            }
            __endSequenceNumber = (sequenceNumber + 1);
        }

        __arrivalTimes[index(sequenceNumber)] = arrivalTime;
    }

    public long clamp(long sequenceNumber)
    {
        // The upper bound is end, which is inclusive here, one past the last stored number.
        return fm.liveswitch.MathAssistant.max(getBeginSequenceNumber(), fm.liveswitch.MathAssistant.min(sequenceNumber, getEndSequenceNumber()));
    }

    public void clear()
    {
        for (int i = 0; (i < 2048); ++i)
        {
            __arrivalTimes[i] = -1;
        }
        __beginSequenceNumber = 0;
        __endSequenceNumber = 0;
    }

    private void clearRange(long beginSequenceNumber, long endSequenceNumber)
    {
        for (long i = beginSequenceNumber;
            (i < endSequenceNumber); ++i)
        {
            __arrivalTimes[index(i)] = -1;
        }
    }

    public long get(long sequenceNumber)
    {
        // Outside the window a slot may hold a time from another lap, so -1 is returned instead.
        if (((sequenceNumber < __beginSequenceNumber) 
                    || (sequenceNumber >= __endSequenceNumber)))
        {
            return -1;
        }
        return __arrivalTimes[index(sequenceNumber)];
    }

    public long getArrivalTime(long sequenceNumber)
    {
        if (!hasArrivalTime(sequenceNumber))
        {
            return -1;
        }
        return __arrivalTimes[index(sequenceNumber)];
    }

    public long getBeginSequenceNumber()
    {
        return __beginSequenceNumber;
    }

    public long getEndSequenceNumber()
    {
        return __endSequenceNumber;
    }

    public boolean getHasSeenPacket()
    {
        return (__beginSequenceNumber != __endSequenceNumber);
    }

    public boolean hasArrivalTime(long sequenceNumber)
    {
        return ((sequenceNumber >= __beginSequenceNumber) 
                    && ((sequenceNumber < __endSequenceNumber) 
                    && (__arrivalTimes[index(sequenceNumber)] >= 0)));
    }


    public boolean hasReceived(long sequenceNumber)
    {
        return hasArrivalTime(sequenceNumber);
    }

    public PacketArrivalTimeMap()
    {
        __arrivalTimes = new long[2048];
        for (int i = 0; (i < 2048); ++i)
        {
            __arrivalTimes[i] = -1;
        }
        __beginSequenceNumber = 0;
        __endSequenceNumber = 0;
    }

    /**
     * Example: begin=10, times 5, 6, -1 at 10 to 12, call (20, 100): numbers 10 and 11 are removed
     * and begin stops at 12.
     */
    public void removeOldPackets(long sequenceNumber, long arrivalTime)
    {
        for (long s = fm.liveswitch.MathAssistant.min(sequenceNumber, __endSequenceNumber);
            (__beginSequenceNumber < s); ++__beginSequenceNumber)
        {
            long currentArrivalTime = __arrivalTimes[index(__beginSequenceNumber)];
            // The return skips the increment, so begin stays on the first packet that is kept.
            if (((currentArrivalTime < 0) 
                        || (currentArrivalTime > arrivalTime)))
            {
                return;
            }

        }
    }

    private int index(long sequenceNumber)
    {
        // Masking with 2047 equals modulo 2048, which wraps the number into the array.
        return ((int)((sequenceNumber & 2047)));
    }
}
