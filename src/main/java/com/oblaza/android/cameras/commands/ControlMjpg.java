/*
 * Scans a byte stream for the first JPEG frame, bounded by the markers FF D8 and FF D9, and keeps
 * that frame as a byte array. Call parse, then getSegment. The stream is closed whether parsing
 * finds a frame, reaches the end or throws.
 */
package com.oblaza.android.cameras.commands;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the first JPEG frame (FFD8 ... FFD9) of an MJPEG stream.
 */
public final class ControlMjpg {

    private final InputStream inputStream;
    /**
     * Stays an empty array when the stream ends before a complete frame, so callers see length 0
     * rather than null.
     */
    private byte[] segment = new byte[0];

    public ControlMjpg(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Reads up to the end of the first frame, then closes the stream.
     */
    public void parse() throws IOException {
        try {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int previous = -1;
            boolean inFrame = false;
            int current;
            // Reads one byte at a time; every byte before the start marker is dropped.
            while ((current = inputStream.read()) != -1) {
                if (!inFrame) {
                    if (previous == 0xFF && current == 0xD8) {
                        inFrame = true;
                        frame.write(0xFF);
                        frame.write(0xD8);
                        previous = -1;
                        continue;
                    }
                } else {
                    frame.write(current);
                    // The end pair is checked after the byte is written, so the kept frame
                    // includes the end marker. For example, FF D8 01 FF D9 yields a five-byte
                    // segment.
                    if (previous == 0xFF && current == 0xD9) {
                        segment = frame.toByteArray();
                        return;
                    }
                }
                previous = current;
            }
        } finally {
            inputStream.close();
        }
    }

    public byte[] getSegment() {
        return segment;
    }
}
