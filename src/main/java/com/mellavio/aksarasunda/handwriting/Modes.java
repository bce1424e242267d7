package com.mellavio.aksarasunda.handwriting;

/**
 * The Nulis menu's choices; HandwritingActivity receives the ordinal as its "mode" extra.
 */
public enum Modes {
    PRACTICE("Praktek Penulisan"),
    TEST("Tes Penulisan"),
    RESULT("Hasil Tes");

    private final String readableName;

    Modes(String readableName) {
        this.readableName = readableName;
    }

    public String getReadableName() {
        return readableName;
    }
}
