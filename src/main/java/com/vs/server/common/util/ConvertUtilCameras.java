/*
 * Reads the whole stream into an in-memory byte buffer in 8 KB chunks, then decodes those bytes as
 * text in the named charset. The finally block closes the stream even when a read or the decode
 * throws.
 */
package com.vs.server.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ConvertUtilCameras {

    private ConvertUtilCameras() {
    }

    /**
     * Reads the stream to its end as text in the charset and closes it.
     */
    public static String convertStream(InputStream inputStream, String charset) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, only after every byte has been read.
            return bytes.toString(charset);
        } finally {
            inputStream.close();
        }
    }
}
