/*
 * Holds one kamus_tb row as a mutable bean. DatabaseHelper.getAllKamus creates one instance per
 * row and fills every field through the setters. New instances start with 0 ids and status and
 * null strings.
 */
package com.mellavio.aksarasunda.models;

public class KamusModel {

    int kamus_id;
    String kamus_kata;
    String kamus_arti;
    int kamus_status;

    public int getKamus_id() {
        return kamus_id;
    }

    public void setKamus_id(int kamus_id) {
        this.kamus_id = kamus_id;
    }

    public String getKamus_kata() {
        return kamus_kata;
    }

    public void setKamus_kata(String kamus_kata) {
        this.kamus_kata = kamus_kata;
    }

    public String getKamus_arti() {
        return kamus_arti;
    }

    public void setKamus_arti(String kamus_arti) {
        this.kamus_arti = kamus_arti;
    }

    public int getKamus_status() {
        return kamus_status;
    }

    public void setKamus_status(int kamus_status) {
        this.kamus_status = kamus_status;
    }
}
