/*
 * Holds a translate answer for reading only; with no setters or constructor, the fields stay at
 * their defaults unless filled reflectively or from inside the package.
 */
package com.mellavio.aksarasunda.models;

import java.util.List;

/**
 * Body of the translate service's answer: {"code":200,"lang":"id-su","text":["..."]}.
 */
public class TranslateModel {

    int code;
    String lang;
    List<String> text;

    public int getCode() {
        return code;
    }

    public String getLang() {
        return lang;
    }

    public List<String> getText() {
        return text;
    }
}
