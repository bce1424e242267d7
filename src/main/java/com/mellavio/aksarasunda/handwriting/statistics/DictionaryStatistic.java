package com.mellavio.aksarasunda.handwriting.statistics;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

// PLACEHOLDER: replaced by its own issue's work.
public class DictionaryStatistic implements Serializable {
    public ArrayList<HashMap<String, TestSpecificStatistic>> getTestStatistics() {
        throw new UnsupportedOperationException();
    }

    public static float getAccuracy(HashMap<String, TestSpecificStatistic> map) {
        throw new UnsupportedOperationException();
    }

    public static float getAverageTimePerChar(HashMap<String, TestSpecificStatistic> map) {
        throw new UnsupportedOperationException();
    }

    public static String getCorrectIncorrect(Context context, int resId, HashMap<String, TestSpecificStatistic> map) {
        throw new UnsupportedOperationException();
    }
}
