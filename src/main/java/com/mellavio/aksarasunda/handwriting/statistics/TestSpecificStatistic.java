package com.mellavio.aksarasunda.handwriting.statistics;

import java.io.Serializable;

/** One letter's answers in a round: how many were correct and incorrect, and their time in milliseconds. */
public class TestSpecificStatistic implements Serializable {
    private final int correct;
    private final int incorrect;
    private final long time;

    public TestSpecificStatistic(int correct, int incorrect, long time) {
        this.correct = correct;
        this.incorrect = incorrect;
        this.time = time;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }

    public long getTime() {
        return time;
    }
}
