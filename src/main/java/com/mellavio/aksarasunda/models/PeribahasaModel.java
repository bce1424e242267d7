/*
 * Holds one peribahasa_tb row as a mutable bean. DatabaseHelper fills it through the setters. A
 * fresh instance has idperibahasa 0 and null text, which is also what getRandom returns when no
 * row matches.
 */
package com.mellavio.aksarasunda.models;

public class PeribahasaModel {

    int idperibahasa;
    String peribahasa;
    String makna;

    public int getIdperibahasa() {
        return idperibahasa;
    }

    public void setIdperibahasa(int idperibahasa) {
        this.idperibahasa = idperibahasa;
    }

    public String getPeribahasa() {
        return peribahasa;
    }

    public void setPeribahasa(String peribahasa) {
        this.peribahasa = peribahasa;
    }

    public String getMakna() {
        return makna;
    }

    public void setMakna(String makna) {
        this.makna = makna;
    }
}
