package com.mellavio.aksarasunda.handwriting.statistics;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Reads and writes a DictionaryStatistic as a serialized file in the app's files directory. */
public class Statistic {
    private final Context mContext;

    public Statistic(Context context) {
        mContext = context;
    }

    /** The saved statistic, or a new empty one where nothing was saved yet. */
    public DictionaryStatistic getStatisticFile(String name) throws IOException, ClassNotFoundException {
        if (!mContext.getFileStreamPath(name).exists()) {
            return new DictionaryStatistic();
        }
        try (ObjectInputStream in = new ObjectInputStream(mContext.openFileInput(name))) {
            return (DictionaryStatistic) in.readObject();
        }
    }

    public void saveStatisticFile(String name, DictionaryStatistic statistic) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(mContext.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeObject(statistic);
        }
    }
}
