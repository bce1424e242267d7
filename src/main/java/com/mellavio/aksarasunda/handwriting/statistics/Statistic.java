package com.mellavio.aksarasunda.handwriting.statistics;

import android.content.Context;

import java.io.IOException;

// PLACEHOLDER: replaced by its own issue's work.
public class Statistic {
    public Statistic(Context context) {
    }

    public DictionaryStatistic getStatisticFile(String name) throws IOException, ClassNotFoundException {
        throw new IOException("placeholder");
    }

    public void saveStatisticFile(String name, DictionaryStatistic statistic) throws IOException {
        throw new IOException("placeholder");
    }
}
