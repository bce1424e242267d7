/*
 * Copies bytes from one stream or named file to another. The try-with-resources block closes both
 * streams, whether the copy ends normally or throws.
 */
package com.mellavio.aksarasunda.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    /**
     * Copies everything from one stream to the other, then closes both.
     */
    public static void copyFile(InputStream fromFile, OutputStream toFile) throws IOException {
        try (InputStream in = fromFile; OutputStream out = toFile) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
            // bytes is written as it was read.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
        }
    }

    public static void copyFile(String fromFile, String toFile) throws IOException {
        copyFile(new FileInputStream(fromFile), new FileOutputStream(toFile));
    }
}
