/*
 * Holds one saved quiz result: who, when, score, counts of right and wrong answers, and time.
 */
package com.mellavio.aksarasunda.models;

/**
 * Row of score_tb as filled by DatabaseHelper.getScoreList and getBestScore.
 */
public class ScoreModels {

    /**
     * The id is boxed, so it can be null before a row id is set. The counters are primitives and
     * default to 0.
     */
    Integer id;
    String name;
    /**
     * The datetime is kept as text and not as a Date.
     */
    String datetime;
    int score;
    int correct;
    int wrong;
    int time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
