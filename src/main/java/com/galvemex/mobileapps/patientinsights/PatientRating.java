/*
 * Carries one rating record: the rating value, a feedback category, an environment flag, a head
 * count, a situation, a problem type, a free-text comment, two HIStateCaptureDto captures labelled
 * left and right, a Date and an Integer offset. All eleven fields are final and are assigned
 * without checks in the constructor, then read back through getters and toString.
 */
package com.galvemex.mobileapps.patientinsights;

import java.util.Date;

public final class PatientRating {

    final Rating rating;

    final FeedbackCategory feedbackCategory;

    /**
     * Boxed Boolean, so it may be null; unboxing a null result of the getter into a boolean throws
     * NullPointerException.
     */
    final Boolean isCurrentlyInEnvironment;

    final NumberOfPeople numberOfPeople;

    final Situation situation;

    final ProblemType problem;

    final String comment;

    /**
     * Left and right captures share one type, so only argument position in the constructor keeps
     * them apart.
     */
    final HIStateCaptureDto hiStateCaptureLeft;

    final HIStateCaptureDto hiStateCaptureRight;

    /**
     * Date is mutable and is stored and returned as the same object, so changing it after
     * construction also changes this rating's timestamp.
     */
    final Date timestamp;

    /**
     * Boxed Integer that may be null, unlike the int utcSecondOffset taken by
     * PatientRatingService's activation methods; passing a null value where that int is expected
     * fails on unboxing.
     */
    final Integer utcSecondOffset;

    public PatientRating(
            Rating rating,
            FeedbackCategory feedbackCategory,
            Boolean isCurrentlyInEnvironment,
            NumberOfPeople numberOfPeople,
            Situation situation,
            ProblemType problem,
            String comment,
            HIStateCaptureDto hiStateCaptureLeft,
            HIStateCaptureDto hiStateCaptureRight,
            Date timestamp,
            Integer utcSecondOffset) {
        this.rating = rating;
        this.feedbackCategory = feedbackCategory;
        this.isCurrentlyInEnvironment = isCurrentlyInEnvironment;
        this.numberOfPeople = numberOfPeople;
        this.situation = situation;
        this.problem = problem;
        this.comment = comment;
        this.hiStateCaptureLeft = hiStateCaptureLeft;
        this.hiStateCaptureRight = hiStateCaptureRight;
        this.timestamp = timestamp;
        this.utcSecondOffset = utcSecondOffset;
    }

    public Rating getRating() {
        return rating;
    }

    public FeedbackCategory getFeedbackCategory() {
        return feedbackCategory;
    }

    public Boolean getIsCurrentlyInEnvironment() {
        return isCurrentlyInEnvironment;
    }

    public NumberOfPeople getNumberOfPeople() {
        return numberOfPeople;
    }

    public Situation getSituation() {
        return situation;
    }

    public ProblemType getProblem() {
        return problem;
    }

    public String getComment() {
        return comment;
    }

    public HIStateCaptureDto getHiStateCaptureLeft() {
        return hiStateCaptureLeft;
    }

    public HIStateCaptureDto getHiStateCaptureRight() {
        return hiStateCaptureRight;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Integer getUtcSecondOffset() {
        return utcSecondOffset;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, so a null comment prints as comment=null
        // and the timestamp prints through Date's own toString.
        return "PatientRating{"
                + "rating=" + rating
                + "," + "feedbackCategory=" + feedbackCategory
                + "," + "isCurrentlyInEnvironment=" + isCurrentlyInEnvironment
                + "," + "numberOfPeople=" + numberOfPeople
                + "," + "situation=" + situation
                + "," + "problem=" + problem
                + "," + "comment=" + comment
                + "," + "hiStateCaptureLeft=" + hiStateCaptureLeft
                + "," + "hiStateCaptureRight=" + hiStateCaptureRight
                + "," + "timestamp=" + timestamp
                + "," + "utcSecondOffset=" + utcSecondOffset
        + "}";
    }

}
