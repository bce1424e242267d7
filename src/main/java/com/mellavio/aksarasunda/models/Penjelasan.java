/*
 * Immutable pair of an int id and a text value. Both are fixed in the constructor and exposed only
 * through getters.
 */
package com.mellavio.aksarasunda.models;

public class Penjelasan {

    private int id;
    private String isi_penjelasan;



    public Penjelasan(int id, String isi_penjelasan) {
        this.id = id;
        this.isi_penjelasan = isi_penjelasan;
    }



    public int getId() {
        return id;
    }

    public String getIsi_penjelasan() {
        return isi_penjelasan;
    }
}
