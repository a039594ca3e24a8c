package com.galvemex.health.cache

import com.galvemex.health.component.service.sync.SeqNumbers

internal object DeviceDataManagerHelper {

    /**
     * Resolves what sequency numbers should be used in case cache exists and fittingDate for results is not changed.
     *
     * @param seqNumbers requested sequency numbers
     * @param currentOperationLastSeqNo current sequency numbers, which were read in current operation.
     * @param oppositeOperationLastSeqNo cache sequency numbers, which were read in opposite operation.
     * @param oldestCachedSeqNo oldest sequency numbers, which is stored in cache.
     * @param newestCachedSeqNo newest sequency numbers, which is stored in cache.
     */
    fun resolveSeqNumbersWithinSameFitting(seqNumbers: SeqNumbers,
                                           currentOperationLastSeqNo: Int,
                                           oppositeOperationLastSeqNo: Int,
                                           oldestCachedSeqNo: Int,
                                           newestCachedSeqNo: Int
    ): SeqNumbersContainer {
        if (isEverythingRead(seqNumbers, currentOperationLastSeqNo, oldestCachedSeqNo, newestCachedSeqNo)) {
            // An empty container means there is nothing left to read.
            return SeqNumbersContainer()
        }

        val lastOperationSeqNo = getGlobalStartSeqNo(seqNumbers, currentOperationLastSeqNo)
        val deviceGlobalStartSeqNo = getDeviceGlobalStartSeqNo(seqNumbers, lastOperationSeqNo)
        val deviceNewestSeqNo = seqNumbers.newest

        //If there are no cached data, read all data based on global seqNo to newest.
        if (!isCacheExist(oldestCachedSeqNo, newestCachedSeqNo)) {
            //There are cached Opposite operations data, but there are not current, we will read all data from gap between opposite(cache) brackets.
            if (oppositeOperationLastSeqNo != -1 && deviceGlobalStartSeqNo < oppositeOperationLastSeqNo) {
                // Both ranges include oppositeOperationLastSeqNo, so that boundary seqNo is
                // requested twice.
                val beforeOppositeSeqNumbers = SeqNumbers(deviceGlobalStartSeqNo, oppositeOperationLastSeqNo, seqNumbers.count)
                val afterOppositeSeqNumbers = SeqNumbers(oppositeOperationLastSeqNo, deviceNewestSeqNo, seqNumbers.count)
                return SeqNumbersContainer(beforeOppositeSeqNumbers, afterOppositeSeqNumbers)
            }

            val readSeqNumbers = SeqNumbers(deviceGlobalStartSeqNo, deviceNewestSeqNo, seqNumbers.count)
            return SeqNumbersContainer(null, readSeqNumbers)
        }

        val firstOperationSeqNumbers: SeqNumbers?
        //Should read only new data, we already have cached data for old.
        val secondOperationsSeqNumbers = if (shouldReadOnlyNewData(lastOperationSeqNo, oldestCachedSeqNo)) {
            //Since fetching data from oldest, there is case, when first chargingPeriodNo in the chunk could be partially or fully cached.
            //To maintain data consistency we should read cached first seq number as well.
            val oldestNoEdgeSeqNo = if (deviceGlobalStartSeqNo % seqNumbers.count != 0) {
                // If the start is not a multiple of count, the range starts at
                // max(newestCachedSeqNo, start), so the partially cached chunk is read again. For
                // example, count 10, start 23 and newest cached 25 give 25.
                maxOf(newestCachedSeqNo, deviceGlobalStartSeqNo)
            } else deviceGlobalStartSeqNo

            firstOperationSeqNumbers = null

            SeqNumbers(oldestNoEdgeSeqNo, deviceNewestSeqNo, seqNumbers.count)
        } else {
            //BEFORE CACHE from lastOperationSeqNo either globalStart to oldestSeqNo
            firstOperationSeqNumbers = SeqNumbers(deviceGlobalStartSeqNo, oldestCachedSeqNo - 1, seqNumbers.count)
            //AFTER CACHE from newestSeqNo either globalStart to deviceNewestSeqNo
            SeqNumbers(newestCachedSeqNo, deviceNewestSeqNo, seqNumbers.count)
        }

        return SeqNumbersContainer(firstOperationSeqNumbers, secondOperationsSeqNumbers)
    }

    fun shouldReadOnlyNewData(startSeqNo: Int, oldestCachedSeqNo: Int): Boolean {
        return if (startSeqNo >= oldestCachedSeqNo) {
            // The oldest cached seq no is not greater than the start seq no, so reading continues after the cache
            true
        } else if (startSeqNo == -1 && startSeqNo + 1 == oldestCachedSeqNo) {
            // Nothing was read yet: startSeqNo is -1 and the oldest cached seq no is 0
            true
        } else {
            false
        }
    }

    fun isCacheExist(oldestCachedSeqNo: Int, newestCachedSeqNo: Int): Boolean {
        // -1 in either bound means there is no cache.
        return !(oldestCachedSeqNo == -1 || newestCachedSeqNo == -1)
    }

    fun isEverythingRead(deviceSeqNumbers: SeqNumbers, lastOperationSeqNo: Int, oldestCachedSeqNo: Int, newestCachedSeqNo: Int): Boolean {
        // Everything is read when this operation reached the device's newest seqNo, or when
        // nothing was read yet and the cache covers the whole device range.
        return lastOperationSeqNo == deviceSeqNumbers.newest ||
                (lastOperationSeqNo == -1 && oldestCachedSeqNo <= deviceSeqNumbers.oldest && newestCachedSeqNo >= deviceSeqNumbers.newest)
    }

    fun getGlobalStartSeqNo(deviceSeqNumbers: SeqNumbers, lastOperationSeqNo: Int): Int {
        return if (lastOperationSeqNo == -1) {
            // -1 means nothing read. A device oldest of 0 also maps to -1, so both cases go
            // through the same -1 paths.
            if (deviceSeqNumbers.oldest != 0) deviceSeqNumbers.oldest else -1
        } else lastOperationSeqNo
    }

    fun getDeviceGlobalStartSeqNo(deviceSeqNumbers: SeqNumbers, globalStartSeqNo: Int): Int {
        // -1 is passed through unchanged. Otherwise the start never goes below the device's oldest
        // seqNo.
        return if (globalStartSeqNo == -1) globalStartSeqNo else maxOf(globalStartSeqNo, deviceSeqNumbers.oldest)
    }
}
