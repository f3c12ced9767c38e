package com.vs.server.common.net;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtilsVision {

    /** RFC 1123, RFC 1036 and asctime, the date forms of HTTP. */
    private static final String[] PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "EEEE, dd-MMM-yy HH:mm:ss zzz",
            "EEE MMM d HH:mm:ss yyyy"
    };

    private DateUtilsVision() {
    }

    /**
     * The date of an HTTP header value, null when it has none of the HTTP forms.
     */
    public static Date parseDate(String value) {
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(value.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
