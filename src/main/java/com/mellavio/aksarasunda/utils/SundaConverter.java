/*
 * Transliterates between Latin-letter Sundanese text and the Sundanese Unicode block, in both
 * directions, and builds HTML step-by-step explanations along the way. The constructor fills two
 * lookup maps: one from Latin tokens to script characters and one from script characters back to
 * Latin. toSunda and toLatin then consume their input from the front in a loop, matching one
 * syllable, digit or other character per pass against anchored regexes. Each returns the converted
 * text plus a syllable count and an HTML breakdown. The three constructor flags change which regex
 * alternatives and marks toSunda and its helpers use; toLatin ignores them.
 */
package com.mellavio.aksarasunda.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SundaConverter {

    /**
     * Reverse table built from the same characters as sundaUni; toLatin and its helper read it by
     * script character.
     */
    private HashMap<String, String> latinUni = new HashMap<>();
    /**
     * Latin token to script character. Keys with a leading "+" are marks that attach to a base
     * letter, so the same Latin letter can exist both as a base letter and as a mark.
     */
    private HashMap<String, String> sundaUni = new HashMap<>();
    /**
     * Read only on the Latin-to-script side. bhareuleu adds "bh" to the consonant regex and turns
     * on the dedicated re/le letters. akhiranmk lets sundaAhir use final-m/k marks. sisipmawa adds
     * m and w to the medial class and to naonRarangkenna.
     */
    private boolean bhareuleu, akhiranmk, sisipmawa;

    public SundaConverter(boolean bhareuleu, boolean akhiranmk, boolean sisipmawa) {
        this.bhareuleu = bhareuleu;
        this.akhiranmk = akhiranmk;
        this.sisipmawa = sisipmawa;

        // Final-consonant marks, looked up by sundaAhir as "+" followed by the final letter.
        this.sundaUni.put("+ng", "\u1B80");
        this.sundaUni.put("+r", "\u1B81");
        this.sundaUni.put("+h", "\u1B82");

        this.sundaUni.put("+k", "\u1BBE");
        this.sundaUni.put("+m", "\u1BBF");
        // Pamaéh: appended after a consonant to cancel its inherent vowel when that consonant has
        // no final mark of its own.
        this.sundaUni.put("+O", "\u1BAA");

        // Independent vowels use uppercase keys. toSunda lowercases its input, so they are reached
        // only through toUpperCase() on a matched vowel, for a syllable with no leading consonant.
        this.sundaUni.put("A", "\u1B83");
        this.sundaUni.put("I", "\u1B84");
        this.sundaUni.put("U", "\u1B85");
        this.sundaUni.put("É", "\u1B86");
        this.sundaUni.put("O", "\u1B87");
        this.sundaUni.put("E", "\u1B88");
        this.sundaUni.put("EU", "\u1B89");

        this.sundaUni.put("k", "\u1B8A");
        this.sundaUni.put("q", "\u1B8B");
        this.sundaUni.put("g", "\u1B8C");
        this.sundaUni.put("ng", "\u1B8D");
        this.sundaUni.put("c", "\u1B8E");
        this.sundaUni.put("j", "\u1B8F");
        this.sundaUni.put("z", "\u1B90");
        this.sundaUni.put("ny", "\u1B91");
        this.sundaUni.put("t", "\u1B92");
        this.sundaUni.put("d", "\u1B93");
        this.sundaUni.put("n", "\u1B94");
        this.sundaUni.put("p", "\u1B95");
        this.sundaUni.put("f", "\u1B96");
        this.sundaUni.put("v", "\u1B97");
        this.sundaUni.put("b", "\u1B98");
        this.sundaUni.put("m", "\u1B99");
        this.sundaUni.put("y", "\u1B9A");
        this.sundaUni.put("r", "\u1B9B");
        this.sundaUni.put("l", "\u1B9C");
        this.sundaUni.put("w", "\u1B9D");
        this.sundaUni.put("s", "\u1B9E");
        this.sundaUni.put("x", "\u1B9F");
        this.sundaUni.put("h", "\u1BA0");

        this.sundaUni.put("kh", "\u1BAE");
        this.sundaUni.put("sy", "\u1BAF");
        this.sundaUni.put("bh", "\u1BBD");

        // Single letters for the syllables re and le. They are used only when bhareuleu is set and
        // the consonant plus vowel spell exactly "re" or "le".
        this.sundaUni.put("re", "\u1BBB");
        this.sundaUni.put("le", "\u1BBC");

        // Medial keys are "+" + letter + "a", matching how toSunda builds the lookup from the
        // medial group.
        this.sundaUni.put("+ya", "\u1BA1");
        this.sundaUni.put("+ra", "\u1BA2");
        this.sundaUni.put("+la", "\u1BA3");

        this.sundaUni.put("+ma", "\u1BAC");
        this.sundaUni.put("+wa", "\u1BAD");

        // The inherent vowel maps to an empty string, so a consonant followed by "a" comes out as
        // the bare consonant letter.
        this.sundaUni.put("a", "");
        this.sundaUni.put("i", "\u1BA4");
        this.sundaUni.put("u", "\u1BA5");
        this.sundaUni.put("é", "\u1BA6");
        this.sundaUni.put("o", "\u1BA7");
        this.sundaUni.put("e", "\u1BA8");
        this.sundaUni.put("eu", "\u1BA9");

        this.sundaUni.put("0", "\u1BB0");
        this.sundaUni.put("1", "\u1BB1");
        this.sundaUni.put("2", "\u1BB2");
        this.sundaUni.put("3", "\u1BB3");
        this.sundaUni.put("4", "\u1BB4");
        this.sundaUni.put("5", "\u1BB5");
        this.sundaUni.put("6", "\u1BB6");
        this.sundaUni.put("7", "\u1BB7");
        this.sundaUni.put("8", "\u1BB8");
        this.sundaUni.put("9", "\u1BB9");

        this.sundaUni.put("nung", "\u1BB9");

        this.latinUni.put("\u1B8A", "k");
        this.latinUni.put("\u1B8B", "q");
        this.latinUni.put("\u1B8C", "g");
        this.latinUni.put("\u1B8D", "ng");
        this.latinUni.put("\u1B8E", "c");
        this.latinUni.put("\u1B8F", "j");
        this.latinUni.put("\u1B90", "z");
        this.latinUni.put("\u1B91", "ny");
        this.latinUni.put("\u1B92", "t");
        this.latinUni.put("\u1B93", "d");
        this.latinUni.put("\u1B94", "n");
        this.latinUni.put("\u1B95", "p");
        this.latinUni.put("\u1B96", "f");
        this.latinUni.put("\u1B97", "v");
        this.latinUni.put("\u1B98", "b");
        this.latinUni.put("\u1B99", "m");
        this.latinUni.put("\u1B9A", "y");
        this.latinUni.put("\u1B9B", "r");
        this.latinUni.put("\u1B9C", "l");
        this.latinUni.put("\u1B9D", "w");
        this.latinUni.put("\u1B9E", "s");
        this.latinUni.put("\u1B9F", "x");
        this.latinUni.put("\u1BA0", "h");

        this.latinUni.put("\u1BAE", "kh");
        this.latinUni.put("\u1BAF", "sy");
        this.latinUni.put("\u1BBD", "bh");

        this.latinUni.put("\u1BBB", "re");
        this.latinUni.put("\u1BBC", "le");

        this.latinUni.put("\u1BA4", "i");
        this.latinUni.put("\u1BA5", "u");
        this.latinUni.put("\u1BA6", "é");
        this.latinUni.put("\u1BA7", "o");
        this.latinUni.put("\u1BA8", "e");
        this.latinUni.put("\u1BA9", "eu");
        // Pamaéh converts to nothing, so in toLatin a consonant carrying it yields just the
        // consonant, with no "a" added.
        this.latinUni.put("\u1BAA", "");

        // Independent vowels convert straight back to their Latin vowel. The consonant entries
        // above carry no vowel; toLatin appends "a" itself.
        this.latinUni.put("\u1B83", "a");
        this.latinUni.put("\u1B84", "i");
        this.latinUni.put("\u1B85", "u");
        this.latinUni.put("\u1B86", "é");
        this.latinUni.put("\u1B87", "o");
        this.latinUni.put("\u1B88", "e");
        this.latinUni.put("\u1B89", "eu");

        this.latinUni.put("\u1BA1", "y");
        this.latinUni.put("\u1BA2", "r");
        this.latinUni.put("\u1BA3", "l");

        this.latinUni.put("\u1BAC", "m");
        this.latinUni.put("\u1BAD", "w");

        this.latinUni.put("\u1B80", "ng");
        this.latinUni.put("\u1B81", "r");
        this.latinUni.put("\u1B82", "h");

        this.latinUni.put("\u1BBE", "k");
        this.latinUni.put("\u1BBF", "m");

        this.latinUni.put("\u1BB0", "0");
        this.latinUni.put("\u1BB1", "1");
        this.latinUni.put("\u1BB2", "2");
        this.latinUni.put("\u1BB3", "3");
        this.latinUni.put("\u1BB4", "4");
        this.latinUni.put("\u1BB5", "5");
        this.latinUni.put("\u1BB6", "6");
        this.latinUni.put("\u1BB7", "7");
        this.latinUni.put("\u1BB8", "8");
        this.latinUni.put("\u1BB9", "9");

    }

    /**
     * Returns {script, HTML label} for a syllable-final consonant. h, r and ng (and m and k when
     * akhiranmk is set) use their dedicated "+" mark. Any other consonant is written as its base
     * letter followed by pamaéh. Example: with akhiranmk false, "k" yields the k letter plus
     * pamaéh; with it true, it yields the "+k" mark.
     */
    private String[] sundaAhir(String akhiran) {
        String representasi = "";
        String keterangan = "";

        // The m and k tests repeat the akhiranmk check, so with the flag off those finals fall
        // through to the pamaéh branch.
        if (akhiran.equals("h") || akhiran.equals("r") || akhiran.equals("ng") || (akhiranmk && akhiran.equals("m")) || (akhiranmk && akhiran.equals("k"))) {
            representasi = this.sundaUni.get("+" + akhiran);

            if (akhiran.equals("h"))
                keterangan = "pangwisad (+h)";
            else if (akhiran.equals("r"))
                keterangan = "panglayar (+r)";
            else if (akhiran.equals("ng"))
                keterangan = "panyecek (+ng)";
            else if (akhiranmk && akhiran.equals("m"))
                keterangan = "akhiran m (+m)";
            else if (akhiranmk)
                keterangan = "akhiran k (+k)";
        } else {
            // This branch relies on akhiran being a key in sundaUni; callers pass a single
            // consonant token matched by the consonant regex.
            representasi = this.sundaUni.get(akhiran) + this.sundaUni.get("+O");
            keterangan = akhiran + "a (" + this.sundaUni.get(akhiran) + ") </font>+<font color='#39addf'> pamaéh";
        }

        return new String[]{representasi, keterangan};
    }

    /**
     * Maps a vowel or medial token to its HTML label for the breakdown. "a", anything unlisted,
     * and m/w while sisipmawa is off all give an empty string.
     */
    private String naonRarangkenna(String untukRarangkenna) {
        String balikkeun = "";

        if (untukRarangkenna.equals("i"))
            balikkeun = "</font>+<font color='#39addf'> panghulu (+i)";
        else if (untukRarangkenna.equals("u"))
            balikkeun = "</font>+<font color='#39addf'> panyuku (+u)";
        else if (untukRarangkenna.equals("e"))
            balikkeun = "</font>+<font color='#39addf'> pamepet (+e)";
        else if (untukRarangkenna.equals("eu"))
            balikkeun = "</font>+<font color='#39addf'> paneuleung (+eu)";
        else if (untukRarangkenna.equals("é"))
            balikkeun = "</font>+<font color='#39addf'> panéléng (+é)";
        else if (untukRarangkenna.equals("o"))
            balikkeun = "</font>+<font color='#39addf'> panolong (+o)";
        else if (untukRarangkenna.equals("r"))
            balikkeun = "</font>+<font color='#39addf'> panyakra (+r+)";
        else if (untukRarangkenna.equals("y"))
            balikkeun = "</font>+<font color='#39addf'> pamingkal (+y+)";
        else if (untukRarangkenna.equals("l"))
            balikkeun = "</font>+<font color='#39addf'> panyiku (+l+)";
        else if (untukRarangkenna.equals("m") && sisipmawa)
            balikkeun = "</font>+<font color='#39addf'> sisipan ma (+m+)";
        else if (untukRarangkenna.equals("w") && sisipmawa)
            balikkeun = "</font>+<font color='#39addf'> sisipan wa (+w+)";

        return balikkeun;
    }

    /**
     * Converts the text twice, once splitting at each syllable and once in sambung mode, and
     * compares only the script outputs. Example: "kana" gives "ka"+"na" in the first mode but
     * "kan"+"a" in the second, so the result is false. "bangsa" comes out the same either way, so
     * the result is true.
     */
    public boolean cekKesamaan(String text) {
        String suku = "", sambung = "";

        suku = this.toSunda(text, false)[0];
        sambung = this.toSunda(text, true )[0];

        return suku.equals(sambung);
    }

    /**
     * Consumes the lowercased text from the front one piece per pass: a syllable, a lone
     * consonant, a digit run, or any other single character. Returns {script text, HTML breakdown
     * headed by the syllable count, per-piece detail}. The sambung flag matters only when a
     * consonant is followed by another vowel or medial: false leaves that consonant to start the
     * next syllable, and true closes the current syllable with it.
     */
    public String[] toSunda(String text, boolean sambung) {
        String teks = text.toLowerCase();
        int length = teks.length();

        // Alternation order matters. "kh" and "sy" are tried before the single-letter class, and
        // the class skips vowels and n, so n is reached only through "ng", "ny" or "n", in that
        // order.
        String konsonanKhusus = "kh|sy|[b-df-hj-mp-tv-z]|ng|ny|n";
        if (this.bhareuleu)
            konsonanKhusus = "bh|kh|sy|[b-df-hj-mp-tv-z]|ng|ny|n";

        String konsonanSerapan = "";
        if (this.sisipmawa)
            konsonanSerapan = "[yrlmw]";
        else
            konsonanSerapan = "[yrl]";

        // Groups: 1 is the leading consonant, 2 a medial, 3 the required vowel ("eu" is tried
        // before "e"), 4 the following consonant, and 5 what comes after that consonant. Group 5
        // is matched only to decide whether group 4 begins a new syllable, and it is never
        // consumed.
        String regex = "^("+konsonanKhusus+")?(" + konsonanSerapan + ")?([aiuoé]|eu|e)(" + konsonanKhusus + ")?([aiuoé]|eu|e|" + konsonanSerapan + ")?";
        // Fallback used when no vowel follows at the front, such as a consonant inside a cluster
        // or at the end of the text.
        String rxHuruf = "^("+konsonanKhusus+")";

        int titik = 0;
        int suku = 0;

        // pitu is 7 when the previous pass matched a full syllable and 0 otherwise. A lone
        // consonant right after a syllable is treated as that syllable's final, so it can take a
        // final mark.
        int pitu = 0;
        int kalima = 0;

        String hasilSuku = "";
        String hasilAkhir = "";
        String sambungDetil ="";

        // titik counts consumed characters. Each pass consumes at least one character, because
        // every branch sets a non-empty huruf, so the loop always ends.
        while (titik < length) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(teks);
            String huruf = "";
            if (matcher.find()) {
                String catkaka = "";
                // kalima picks the shape consumed: 6 is consonant+medial+vowel+final, 5
                // consonant+medial+vowel, 4 consonant+vowel+final, 3 consonant+vowel, 2
                // vowel+final, and 1 vowel alone.
                if (matcher.group(1) != null)
                    if (matcher.group(4) != null)
                        if (matcher.group(2) == null) {
                            // Group 5 present means group 4 is followed by a vowel or medial.
                            // Outside sambung mode, that consonant is left for the next syllable.
                            // Example: "kana" gives "ka", then "na".
                            if (matcher.group(5) != null && !sambung)
                                kalima = 3;
                            else
                                kalima = 4;
                        } else if (matcher.group(5) == null)
                            kalima = 6;
                        else
                            kalima = 5;
                    else {
                        // No following consonant, so the syllable ends at its vowel, with or
                        // without a medial.
                        if (matcher.group(2) == null)
                            kalima = 3;
                        else
                            kalima = 5;
                    }
                else {
                    // With no leading consonant, group 4 is taken as a final only when nothing
                    // vowel-like follows it. Example: "ana" gives "a" alone, then "na".
                    if (matcher.group(4) != null && matcher.group(5) == null)
                        kalima = 2;
                    else
                        kalima = 1;
                }

                // Shape 6, e.g. "krak": base k, the "+ra" medial, the empty inherent vowel, then
                // sundaAhir("k") for the final.
                if (kalima == 6) {
                    huruf = matcher.group(1) + matcher.group(2) + matcher.group(3) + matcher.group(4);
                    catkaka = this.sundaUni.get(matcher.group(1)) + this.sundaUni.get("+" + matcher.group(2) + "a") + this.sundaUni.get(matcher.group(3)) + this.sundaAhir(matcher.group(4))[0];
                    sambungDetil += " " + this.sundaUni.get(matcher.group(1)) + " " + this.sundaUni.get("+" + matcher.group(2) + "a") + " " + this.sundaUni.get(matcher.group(3)) + " </font>+<font color='#52ae46'> "  +  this.sundaAhir(matcher.group(4))[0];
                    hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(1) + matcher.group(2) + matcher.group(3) + matcher.group(4) + "</font></b> → <font color='#52ae46'>" + matcher.group(1) + "a (" + this.sundaUni.get(matcher.group(1)) + ") " + this.naonRarangkenna(matcher.group(2)) + " " + this.naonRarangkenna(matcher.group(3)) + " </font>+<font color='#52ae46'> " + this.sundaAhir(matcher.group(4))[1] + "</font>";
                } else if (kalima == 5) {
                    // Shape 5 consumes only groups 1 to 3; any group 4 consonant stays in the text
                    // for the next pass.
                    huruf = matcher.group(1) + matcher.group(2) + matcher.group(3);
                    catkaka = this.sundaUni.get(matcher.group(1)) + this.sundaUni.get("+" + matcher.group(2) + "a") + this.sundaUni.get(matcher.group(3));
                    sambungDetil += " " + this.sundaUni.get(matcher.group(1)) + " " + this.sundaUni.get("+" + matcher.group(2) + "a") + " " + this.sundaUni.get(matcher.group(3));
                    hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(1) + matcher.group(2) + matcher.group(3) + "</font></b> → <font color='#52ae46'>" + matcher.group(1) + "a (" + this.sundaUni.get(matcher.group(1)) + ") " + this.naonRarangkenna(matcher.group(2)) + " " + this.naonRarangkenna(matcher.group(3)) + "</font>";
                } else if (kalima == 4) {
                    huruf = matcher.group(1) + matcher.group(3) + matcher.group(4);
                    // With bhareuleu on, "re" or "le" plus a final uses the single re/le letter
                    // instead of a consonant and a vowel sign.
                    if (this.bhareuleu && ((matcher.group(1) + matcher.group(3)).equals("re") || (matcher.group(1) + matcher.group(3)).equals("le"))) {
                        catkaka = this.sundaUni.get(matcher.group(1) + matcher.group(3)) + this.sundaAhir(matcher.group(4))[0];
                        hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(1) + matcher.group(3) + matcher.group(4) + "</font></b> → <font color='#52ae46'>" + matcher.group(1) + "e(" + this.sundaUni.get(matcher.group(1) + matcher.group(3)) + ") </font>+<font color='#52ae46'> " + this.sundaAhir(matcher.group(4))[1] + "</font>";
                        sambungDetil += " " + this.sundaUni.get(matcher.group(1) + matcher.group(3)) + this.sundaAhir(matcher.group(4))[1];
                    } else {
                        // Example "bangsa": groups b, a, ng with no group 5 give kalima 4, so the
                        // result is the b letter plus the panyecek mark. "sa" follows on the next
                        // pass.
                        catkaka = this.sundaUni.get(matcher.group(1)) + this.sundaUni.get(matcher.group(3)) + this.sundaAhir(matcher.group(4))[0];
                        hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(1) + matcher.group(3) + matcher.group(4) + "</font></b> → <font color='#52ae46'>" + matcher.group(1) + "a (" + this.sundaUni.get(matcher.group(1)) + ") " + this.naonRarangkenna(matcher.group(3)) + " </font>+<font color='#52ae46'> " + this.sundaAhir(matcher.group(4))[1] + "</font>";
                        sambungDetil += "<font color='#b71c1c'>" + this.sundaUni.get(matcher.group(1)) + "</font><font color='#828bba'>" + this.sundaUni.get(matcher.group(3)) + "</font><font color='#2e7d32'>" + this.sundaAhir(matcher.group(4))[1] + "</font>";
                    }
                } else if (kalima == 3) {
                    huruf = matcher.group(1) + matcher.group(3);
                    if (this.bhareuleu && ((matcher.group(1) + matcher.group(3)).equals("re") || (matcher.group(1) + matcher.group(3)).equals("le"))) {
                        catkaka = this.sundaUni.get(matcher.group(1) + matcher.group(3));
                        hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(1) + matcher.group(3) + "</font></b> → <font color='#52ae46'>" + matcher.group(1) + "e(" + this.sundaUni.get(matcher.group(1) + matcher.group(3)) + ")</font>";
                        sambungDetil += " " + this.sundaUni.get(matcher.group(1) + matcher.group(3));
                    } else {
                        catkaka = this.sundaUni.get(matcher.group(1)) + this.sundaUni.get(matcher.group(3));
                        hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(1) + matcher.group(3) + "</font></b> → <font color='#52ae46'>" + matcher.group(1) + "a (" + this.sundaUni.get(matcher.group(1)) + ") " + this.naonRarangkenna(matcher.group(3)) + "</font>";
                        sambungDetil += " " + this.sundaUni.get(matcher.group(1)) + " " + this.sundaUni.get(matcher.group(3));
                    }
                } else if (kalima == 2) {
                    // A syllable that starts with a vowel uses the independent vowel form, found
                    // by uppercasing the vowel token.
                    huruf = matcher.group(3) + matcher.group(4);
                    catkaka = this.sundaUni.get((matcher.group(3)).toUpperCase()) + this.sundaAhir(matcher.group(4))[0];
                    hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(3) + matcher.group(4) + "</font></b> → <font color='#52ae46'>" + matcher.group(3) + " (" + this.sundaUni.get((matcher.group(3)).toUpperCase()) + ") </font>+<font color='#52ae46'> " + this.sundaAhir(matcher.group(4))[1] + "</font>";
                    sambungDetil += "<font color='#b71c1c'>" + this.sundaUni.get((matcher.group(3)).toUpperCase()) + "</font><font color='#828bba'>" + this.sundaAhir(matcher.group(4))[1] + "</font>";
                } else {
                    // Vowel alone. huruf is just group 3, so any following consonant is consumed
                    // on the next pass.
                    huruf = matcher.group(3);
                    catkaka = this.sundaUni.get((matcher.group(3)).toUpperCase());

                    hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(3) + "</font></b> → <font color='#52ae46'> " + this.sundaUni.get((matcher.group(3)).toUpperCase()) + "</font>";
                    sambungDetil += "<font color='#b71c1c'>" + this.sundaUni.get((matcher.group(3)).toUpperCase()) + "</font>";
                }
                // Every matched syllable adds one numbered HTML line ending in its script result.
                hasilSuku += " = <font color='#f9db7d'>" + catkaka + "</font> <font color='#ef9a9a'></font><br>";
                hasilAkhir += catkaka;
                // Marks that a syllable was just written, for the lone-consonant branch on the
                // next pass.
                pitu = 7;
            } else {
                Pattern pengkuh = Pattern.compile(rxHuruf);
                matcher = pengkuh.matcher(teks);
                if(matcher.find()) {
                    hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>";
                    huruf = matcher.group(1);
                    hasilSuku += huruf + "</font></b> → <font color='#52ae46'>" + huruf + "a (" + this.sundaUni.get(huruf) + ") </font>+<font color='#52ae46'> pamaéh</font>";

                    // After a syllable, sundaAhir lets h, r and ng become final marks. Otherwise,
                    // for example at the start of a cluster, the consonant always gets pamaéh.
                    hasilSuku += " = <font color='#f9db7d'>" + (pitu == 7 ? this.sundaAhir(huruf)[0] : (this.sundaUni.get(huruf) + this.sundaUni.get("+O"))) + "</font> <font color='#ef9a9a'></font><br>";
                    hasilAkhir += (pitu == 7 ? this.sundaAhir(huruf)[0] : (this.sundaUni.get(huruf) + this.sundaUni.get("+O")));
                } else {
                    //  Jikalau teu kapanggil si Angkaka mana atuh?
                    pengkuh = Pattern.compile("^([0-9]+)");
                    // Handles a whole run of digits at once, written digit by digit between "|"
                    // delimiters. toLatin strips those delimiters again.
                    matcher = pengkuh.matcher(teks);
                    if(matcher.find()) {
                        hasilSuku += (suku + 1) + ") <font color='#fb005f'>";
                        huruf = matcher.group(1);

                        String nunJadi = "|";
                        for (int i = 0, len = huruf.length(); i < len; i++) {
                            nunJadi += this.sundaUni.get(huruf.substring(i, i + 1));
                        }
                        nunJadi += "|";

                        hasilSuku += huruf + "</font> = <font color='#f9db7d'>" + nunJadi + "</font> <font color='#ef9a9a'></font><br>";
                        hasilAkhir += nunJadi;
                    } else {
                        //  Jikalau aya carakter landung mah tulis wae mun enter na (\n)
                        huruf = teks.substring(0, 1);
                        // Any other character is copied to the script output unchanged, except
                        // that newlines become <br>. Only spaces and newlines appear in the
                        // breakdown, as line breaks.
                        hasilSuku += (huruf.matches("\n") || huruf.matches(" ") ? (huruf.replace(" ", "<br>").replace("\n", "<br>")) : "");
                        hasilAkhir += huruf.replace("\n", "<br>");
                    }
                }
                // Anything other than a syllable resets pitu, so a consonant after a digit, space
                // or cluster consonant gets pamaéh.
                pitu = 0;
            }
            // Drops exactly what this pass claimed. Group 5 and an unconsumed group 4 stay in the
            // text.
            teks = teks.substring(huruf.length());
            titik += huruf.length();
            // Syllables, lone consonants and digit runs each count as one; spaces and punctuation
            // do not.
            if (huruf.matches("[A-Za-z0-9é]+")) suku++;
        }

        return new String[]{hasilAkhir, "Jumlah Suku Kata (<font color='#ac74e5'><b>" + suku + "</b></font>)<br>" + hasilSuku, sambungDetil};
    }

    /**
     * Reverse of the label helpers: matches a script mark against sundaUni values and returns its
     * HTML label, or an empty string if no entry matches.
     */
    public String naonRarangkennaLat(String untukRarangkenna) {
        String balikkeun = "";
        if(untukRarangkenna.equals(this.sundaUni.get("+O")))
            balikkeun=" </font>+<font color='#39addf'> pamaéh ";
        else if(untukRarangkenna.equals(this.sundaUni.get("é")))
            balikkeun=" </font>+<font color='#39addf'> panéléng (+é)";
        else if(untukRarangkenna.equals(this.sundaUni.get("i")))
            balikkeun=" </font>+<font color='#39addf'> panghulu (+i)";
        else if(untukRarangkenna.equals(this.sundaUni.get("u")))
            balikkeun=" </font>+<font color='#39addf'> panyuku (+u)";
        else if(untukRarangkenna.equals(this.sundaUni.get("e")))
            balikkeun=" </font>+<font color='#39addf'> pamepet (+e)";
        else if(untukRarangkenna.equals(this.sundaUni.get("o")))
            balikkeun=" </font>+<font color='#39addf'> panolong (+o)";
        else if(untukRarangkenna.equals(this.sundaUni.get("eu")))
            balikkeun=" </font>+<font color='#39addf'> paneuleung (+eu)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+h")))
            balikkeun=" </font>+<font color='#39addf'> pangwisad (+h)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+r")))
            balikkeun=" </font>+<font color='#39addf'> panglayar (+r+)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+ya")))
            balikkeun=" </font>+<font color='#39addf'> pamingkal (+y+)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+ra")))
            balikkeun=" </font>+<font color='#39addf'> panyakra (+r+)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+la")))
            balikkeun=" </font>+<font color='#39addf'> panyiku (+l+)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+ng")))
            balikkeun=" </font>+<font color='#39addf'> panyecek (+ng)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+k")))
            balikkeun=" </font>+<font color='#39addf'> akhiran k (+k)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+m")))
            balikkeun=" </font>+<font color='#39addf'> akhiran m (+m)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+ma")))
            balikkeun=" </font>+<font color='#39addf'> sisipan m (+m+)";
        else if(untukRarangkenna.equals(this.sundaUni.get("+wa")))
            balikkeun=" </font>+<font color='#39addf'> sisipan w (+w+)";

        return balikkeun;
    }

    /**
     * Consumes script text from the front, one cluster per pass: a base letter with optional
     * marks, an independent vowel with an optional final, one digit with optional "|" on either
     * side, or any other single character. Returns {Latin text, HTML breakdown headed by the
     * syllable count, empty string}.
     */
    public String[] toLatin(String text) {
        int length = text.length();

        // Groups: 1 a base letter (including the re/le and bh letters), 2 an optional medial, 3 an
        // optional vowel sign or pamaéh, 4 an optional final mark. Marks are matched only in this
        // order.
        String regex = "^([\u1B8A-\u1BAF\u1BBB\u1BBC\u1BBD])([\u1BA1-\u1BA3\u1BAD\u1BAC])?([\u1BA4-\u1BAA])?([\u1B80-\u1B82\u1BBE\u1BBF])?";

        // Used when the front is not a base letter: an independent vowel with an optional final
        // mark.
        String rxHuruf = "^([\u1B83-\u1B89])([\u1B80-\u1B82\u1BBE\u1BBF])?";

        int titik = 0;
        int suku = 0;

        String hasilSuku = "";
        String hasilAkhir = "";
        String teks = text;

        while (titik < length) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(teks);
            String huruf = "";
            if (matcher.find()) {
                String version = "";
                hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>";
                // huruf is rebuilt from the non-null groups so that its length equals the matched
                // length used to advance the text.
                huruf = matcher.group(1);
                hasilSuku += matcher.group(0) + "</font></b> → <font color='#52ae46'>"
                        + matcher.group(1) + " (" + this.latinUni.get(matcher.group(1))
                        + ((matcher.group(1).equals("\u1BBC") || matcher.group(1).equals("\u1BBB")) ? "" : "a") + ")";
                // Example: the k letter, the i vowel sign and the ng final give "k" + "i" + "ng" =
                // "king". The k letter alone gives "ka".
                version += this.latinUni.get(matcher.group(1));
                if (matcher.group(2) != null) {
                    huruf += matcher.group(2);
                    version += this.latinUni.get(matcher.group(2));
                    hasilSuku += this.naonRarangkennaLat(matcher.group(2));
                }
                if (matcher.group(3) != null) {
                    huruf += matcher.group(3);
                    version += this.latinUni.get(matcher.group(3));
                    hasilSuku += this.naonRarangkennaLat(matcher.group(3));
                } else {
                    Log.i("hehe", "toLatin: "+matcher.group(1));
                    // Without a vowel sign, the inherent "a" is added, except for the re/le
                    // letters, which already carry their vowel.
                    version += (matcher.group(1).equals("\u1BBB") || matcher.group(1).equals("\u1BBC") ? "" : "a");
                }
                if (matcher.group(4) != null) {
                    huruf += matcher.group(4);
                    version += this.latinUni.get(matcher.group(4));
                    hasilSuku += this.naonRarangkennaLat(matcher.group(4));
                }
                hasilSuku += "</font> = <font color='#f9db7d'>" + version + "</font><font color='#ef9a9a'></font><br>";
                hasilAkhir += version;
            } else {
                matcher = Pattern.compile(rxHuruf).matcher(teks);
                if(matcher.find()) {
                    hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(0) + "</font></b> → <font color='#52ae46'>";
                    huruf = matcher.group(1);
                    String version = this.latinUni.get(matcher.group(1));
                    if (matcher.group(2) != null) {
                        huruf += matcher.group(2);
                        version += this.latinUni.get(matcher.group(2));
                    }

                    hasilSuku += matcher.group(1) + " (" + this.latinUni.get(matcher.group(1)) + ")" + (matcher.group(2) != null ? this.naonRarangkennaLat(matcher.group(2)) : "");
                    hasilSuku += "</font> = <font color='#f9db7d'>" + version + "</font><font color='#ef9a9a'></font><br>";
                    hasilAkhir += version;
                } else {
                    // The optional pipes let the digit run that toSunda wraps in "|" convert back.
                    // Example: "|12|" is read as "|1" and then "2|", giving "12".
                    Pattern pengkuh = Pattern.compile("^(\\|)?([\u1BB0-\u1BB9])(\\|)?");
                    matcher = pengkuh.matcher(teks);
                    if(matcher.find()) {
                        hasilSuku += (suku + 1) + ") <b><font color='#fb005f'>" + matcher.group(0) + "</font></b> → <font color='#52ae46'>";
                        huruf = matcher.group(2);
                        // The pipes are appended only so the length of huruf matches what was
                        // consumed; their order in huruf does not matter.
                        if (matcher.group(1) != null)
                            huruf = huruf+matcher.group(1);
                        if (matcher.group(3) != null)
                            huruf = huruf+matcher.group(3);
                        hasilSuku += huruf +" = <font color='#f9db7d'>" + this.latinUni.get(matcher.group(2)) + "</font><font color='#ef9a9a'></font><br>";
                        hasilAkhir += this.latinUni.get(matcher.group(2));
                    } else {
                        // Unrecognised characters pass through, as in toSunda, with newline
                        // becoming <br>.
                        huruf = teks.substring(0, 1);
                        hasilSuku += (huruf.matches("\n") || huruf.matches(" ") ? (huruf.replace(" ", "<br>").replace("\n", "<br>")) : "");
                        hasilAkhir += huruf.replace("\n", "<br>");
                    }
                }
            }
            // Counts a pass as a syllable when everything consumed is a script character or "|",
            // so script clusters and digits count and spaces or Latin letters do not.
            if (huruf.matches("[\u1BB0-\u1BB9\u1B80-\u1BA4\u1B82-\u1BAA\u1B8A-\u1BA0\u1B83-\u1B89\u1BA1\u1BA3-\u1BAE\u1BAF\u1BBB\u1BBC\u1BBD\u1BBE\u1BBF|]+"))
                suku++;
            teks = teks.substring(huruf.length());
            titik += huruf.length();
        }

        // The third element is always empty here; only toSunda fills it.
        return new String[]{hasilAkhir, "Jumlah suku kata (<font color='#ac74e5'><b>" + suku + "</b></font>)<br>" + hasilSuku, ""};
    }
}
