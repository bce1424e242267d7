package com.mellavio.aksarasunda.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Config {

    /**
     * The HTML page the quiz's WebView shows for a question: the text centred on the given
     * background colour.
     */
    public static String getStyledFont(String text, String bgColor) {
        return "<html><head><style type=\"text/css\">body{margin:0;padding:12px;background-color:"
                + bgColor + ";color:#212121;font-size:18px;text-align:center;}</style></head><body>"
                + text + "</body></html>";
    }

    /**
     * The format a saved score's datetime is written and read in.
     */
    public static DateFormat getCurrentDate() {
        return new SimpleDateFormat(Constants.DEFAULT_DATE_FORMAT, Locale.US);
    }

    public static Date getDefault() {
        return new Date();
    }

    /**
     * Parses a stored datetime; null when it is not in the format of getCurrentDate.
     */
    public static Date serverDate(String datetime) {
        try {
            return getCurrentDate().parse(datetime);
        } catch (ParseException e) {
            return null;
        }
    }
}
