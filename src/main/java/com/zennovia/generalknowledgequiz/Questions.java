/*
 * Immutable question record: the levels hold lists of these, and the tests read those lists by
 * reflection to learn each right answer.
 */
package com.zennovia.generalknowledgequiz;

/**
 * One true/false question of a level: its text and which answer is right. An answer number of 1
 * means TRUE is right, 0 means FALSE is right.
 */
public class Questions {
    private final String question;
    private final int answerNumber;

    public Questions(String question, int answerNumber) {
        this.question = question;
        this.answerNumber = answerNumber;
    }

    public String getQuestion() {
        return question;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }
}
