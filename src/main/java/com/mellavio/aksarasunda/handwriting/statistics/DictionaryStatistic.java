package com.mellavio.aksarasunda.handwriting.statistics;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** The saved rounds, each a map from letter to its statistic, and the arithmetic over one round. */
public class DictionaryStatistic implements Serializable {
    private final ArrayList<HashMap<String, TestSpecificStatistic>> testStatistics = new ArrayList<>();

    public ArrayList<HashMap<String, TestSpecificStatistic>> getTestStatistics() {
        return testStatistics;
    }

    /** Correct answers over all answers, 0..1. */
    public static float getAccuracy(HashMap<String, TestSpecificStatistic> map) {
        int correct = 0, answers = 0;
        for (TestSpecificStatistic stat : map.values()) {
            correct += stat.getCorrect();
            answers += stat.getCorrect() + stat.getIncorrect();
        }
        return (float) correct / answers;
    }

    /** Milliseconds per answer. */
    public static float getAverageTimePerChar(HashMap<String, TestSpecificStatistic> map) {
        long time = 0;
        int answers = 0;
        for (TestSpecificStatistic stat : map.values()) {
            time += stat.getTime();
            answers += stat.getCorrect() + stat.getIncorrect();
        }
        return (float) time / answers;
    }

    /** The string resId formatted with the correct and the incorrect count. */
    public static String getCorrectIncorrect(Context context, int resId, HashMap<String, TestSpecificStatistic> map) {
        int correct = 0, incorrect = 0;
        for (TestSpecificStatistic stat : map.values()) {
            correct += stat.getCorrect();
            incorrect += stat.getIncorrect();
        }
        return context.getString(resId, correct, incorrect);
    }
}
