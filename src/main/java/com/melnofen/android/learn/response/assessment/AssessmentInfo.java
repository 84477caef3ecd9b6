package com.melnofen.android.learn.response.assessment;

/**
 * The summary of an assessment (Learn "assessment/info"). The web address of the assessment, for
 * taking it in a browser, is what getPassword returns: the info screen hands it to the web view.
 */
public class AssessmentInfo {

    private final String bbId;
    private final String title;
    private final String description;
    private final String instructions;
    private final boolean hasPassword;
    private final int numQuestions;
    private final int takenAttempts;
    private final int totalAttempts;
    private final boolean isInAttempt;
    private final String availUntil;
    private final boolean isMobileFriendly;
    private final String viewUrl;

    public AssessmentInfo(String bbId, String title, String description, String instructions, boolean hasPassword,
            int numQuestions, int takenAttempts, int totalAttempts, boolean isInAttempt, String availUntil,
            boolean isMobileFriendly, String viewUrl) {
        this.bbId = bbId;
        this.title = title;
        this.description = description;
        this.instructions = instructions;
        this.hasPassword = hasPassword;
        this.numQuestions = numQuestions;
        this.takenAttempts = takenAttempts;
        this.totalAttempts = totalAttempts;
        this.isInAttempt = isInAttempt;
        this.availUntil = availUntil;
        this.isMobileFriendly = isMobileFriendly;
        this.viewUrl = viewUrl;
    }

    public String getPassword() {
        return viewUrl;
    }

    /** Only mobile-friendly assessments are taken in the app; the others open on the web. */
    public boolean canStartAttempt() {
        return isMobileFriendly;
    }

    public String getName() {
        return title;
    }

    public int getQuestionCount() {
        return numQuestions;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPasswordRequired() {
        return hasPassword;
    }

    public String getAvailableUntil() {
        return availUntil;
    }

    public int getAttemptsUsed() {
        return takenAttempts;
    }

    /** 0 means unlimited. */
    public int getMaxAttempts() {
        return totalAttempts;
    }

    public boolean isInProgress() {
        return isInAttempt;
    }
}
