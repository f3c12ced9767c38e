/*
 * Serializable value object for one camera: identity, place, source, refresh interval in seconds,
 * type, optional stream and derived classifications. The URL is either one stored string or, when
 * both parts are set, the two parts joined. The first two constructors set url with type jpg; the
 * last two leave url null and take the parts, an html link and a stream. The interval drives
 * isTimeLapse, the reload decision and the grouping labels, using thresholds from
 * ControlCamerasConfiguration. The compare methods order by city, ignoring case, and then by name.
 */
package com.oblaza.android.cameras.core;

import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.library.consts.ConstMethodsCameras;

import java.io.Serializable;
import java.util.Collection;

public final class CameraDescription implements Serializable {

    /**
     * Separate from ControlCamerasConfiguration.ENABLE_STREAMS, which is true; code reading this
     * class's constant sees false.
     */
    public static final boolean ENABLE_STREAMS = false;

    private long cameraId;

    private String name;

    private String url;

    private String city;

    private String country;

    private String onlyFromCountry;

    /**
     * Boxed so it can be null. isTimeLapse treats null as not time-lapse, but the isInterval
     * bucket methods unbox it and throw on null.
     */
    private Double interval; // in seconds

    private String source;

    private String description;

    private String urlHtml;

    private String stream;

    private String type;

    private String urlPart1;

    private String urlPart2;

    private boolean approved;

    private boolean user;

    private boolean disabled;

    private String lat;

    private String lon;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * isHtml compares with equals, so a type must match this lowercase text exactly.
     */
    private static final String TYPE_JPG = "jpg";

    private static final String TYPE_HTML = "html";

    /**
     * Takes the interval as a primitive double, so cameras built by the first two constructors
     * never have a null interval.
     */
    public CameraDescription(long cameraId, String name, String url, String city, String source, double interval, String country) {
        this.setCameraId(cameraId);
        this.name = name;
        this.url = url;
        this.city = city;
        this.source = source;
        this.interval = interval;
        this.type = TYPE_JPG;
        this.country = country;
    }

    public CameraDescription(long cameraId, String name, String url, String city, String source, double interval, String onlyFromCountry, String country) {
        this.setCameraId(cameraId);
        this.name = name;
        this.url = url;
        this.city = city;
        this.source = source;
        this.interval = interval;
        this.type = TYPE_JPG;
        this.onlyFromCountry = onlyFromCountry;
        this.country = country;
    }

    /**
     * url is set to null, so getUrl returns null here unless both URL parts are non-null.
     */
    public CameraDescription(long cameraId, String city, String country, String description, Double interval, String name, String source, String type, String urlPart1, String urlPart2, String html, String stream) {
        this.setCameraId(cameraId);
        this.city = city;
        this.country = country;
        this.description = description;
        this.interval = interval;
        this.name = name;
        this.source = source;
        this.type = type;
        this.url = null;
        this.urlPart1 = urlPart1;
        this.urlPart2 = urlPart2;
        this.urlHtml = html;
        this.stream = stream;
    }

    public CameraDescription(long cameraId, String city, String country, String description, Double interval, String name, String source, String type, String urlPart1, String urlPart2, String html, String onlyFromCountry, String stream) {
        this.setCameraId(cameraId);
        this.city = city;
        this.country = country;
        this.description = description;
        this.interval = interval;
        this.name = name;
        this.source = source;
        this.type = type;
        this.url = null;
        this.urlPart1 = urlPart1;
        this.urlPart2 = urlPart2;
        this.urlHtml = html;
        this.onlyFromCountry = onlyFromCountry;
        this.stream = stream;
    }

    public String getUrlPart1() {
        return urlPart1;
    }

    public void setUrlPart1(String urlPart1) {
        this.urlPart1 = urlPart1;
    }

    public String getUrlPart2() {
        return urlPart2;
    }

    public void setUrlPart2(String urlPart2) {
        this.urlPart2 = urlPart2;
    }

    public final String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Throws if type is null, which the long constructors allow.
     */
    public final boolean isHtml() {
        return type.equals(TYPE_HTML);
    }

    /**
     * Also sets the interval to 60000.0 seconds, which lands in the Interval60-100000 group and is
     * never a time-lapse.
     */
    public final void setTypeHtml() {
        type = TYPE_HTML;
        interval = 60000.0;
    }

    public final boolean isTimeLapse() {
        final Double intervalToCheck = getInterval();
        if (intervalToCheck == null) {
            return false;
        }
        // Strictly less than: 5.0 gives true, while 10.1 itself gives false.
        return (intervalToCheck < ControlCamerasConfiguration.SECONDS_FOR_MEDIUM_TIME_LAPSE);
    }

    /**
     * Any non-empty stream forces true whatever the interval. Otherwise only intervals under 3.1
     * qualify: 3.0 gives true, and 5.0 gives false even though isTimeLapse holds for it.
     */
    public final boolean isTimeLapseForReloadAction() {

        if (isStreamSet()) {
            return true;
        }
        final Double intervalToCheck = getInterval();
        if (intervalToCheck == null) {
            return false;
        }
        return (intervalToCheck < ControlCamerasConfiguration.SECONDS_FOR_FAST_TIME_LAPSE);
    }

    public final String getStream() {
        return stream;
    }

    public final void setStream(String stream) {
        this.stream = stream;
    }

    public final String getLat() {
        return lat;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final String getLon() {
        return lon;
    }

    public final void setLon(String lon) {
        this.lon = lon;
    }

    public boolean isApproved(){
        return approved;
    }

    public final void setApproved(boolean approved){
        this.approved = approved;
    }

    public boolean isUser(){
        return user;
    }

    public void setUser(boolean user){
        this.user = user;
    }

    public final Double getInterval() {
        return interval;
    }

    public void setInterval(Double interval) {
        this.interval = interval;
    }

    public final long getCameraId() {
        return cameraId;
    }

    public final void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }

    public final String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parts take precedence only when both are set. With only urlPart1 set, the url field is
     * returned instead, and that field is null for the long constructors.
     */
    public final String getUrl() {
        if ((urlPart1 != null) && (urlPart2 != null)) {
            return (urlPart1+urlPart2);
        } else {
            return url;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public final String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public final String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public final String getSourceForFileName() {
        if (source == null) {
            return "";
        }
        String result = source.trim();
        result = result.replace("http://", "");
        result = result.replace(":", "");
        result = result.replace(".", "-");
        result = result.replace("/", "-");
        return result;
    }

    public final String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public final String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public final String getUrlHtml() {
        return urlHtml;
    }

    public final void setUrlHtml(String urlHtml) {
        this.urlHtml = urlHtml;
    }

    /**
     * Compares only cities, ignoring case; a null city on either side throws.
     */
    public final int compareTo(CameraDescription cameraToCompare) {
        String cameraCity = cameraToCompare.getCity();
        return this.city.compareToIgnoreCase(cameraCity);
    }

    /**
     * Equal cities, ignoring case, fall back to comparing names; for example, "Rome" and "ROME"
     * are ordered by name.
     */
    public int compareToAll(CameraDescription cameraToCompare) {
        String cameraCity = cameraToCompare.getCity();
        if (!city.equalsIgnoreCase(cameraCity)) {
            return city.compareToIgnoreCase(cameraCity);
        } else {
            return name.compareToIgnoreCase(cameraToCompare.getName());
        }
    }

    /**
     * The bucket edges sit just below whole numbers (.99, 2.99, 4.99 and so on), so 0.995 counts
     * as 1 to 3 and 2.995 as 3 to 5.
     */
    public final boolean isInterval0To1() {
        return interval < .99;
    }

    public final boolean isInterval1To3() {
        return (interval >= .99) && (interval < 2.99);
    }

    public final boolean isInterval3To5() {
        return (interval >= 2.99) && (interval < 4.99);
    }

    public final boolean isInterval5To10() {
        return (interval >= 4.99) && (interval < 9.99);
    }

    public final boolean isInterval10To30() {
        return (interval >= 9.99) && (interval < 29.99);
    }

    public final boolean isInterval30To60() {
        return (interval >= 29.99) && (interval < 59.99);
    }

    public final boolean isIntervalLongerThen60() {
        return (interval >= 59.99);
    }

    /**
     * Tested in ascending order. Together the ranges cover every non-NaN value, so the unknown
     * label only appears for NaN, as "IntervalUnknownNaN".
     */
    public final String getIntervalGroup() {
        if (isInterval0To1()) {
            return "Interval00-01";
        } else if (isInterval1To3()) {
            return "Interval01-03";
        } else if (isInterval3To5()) {
            return "Interval03-05";
        } else if (isInterval5To10()) {
            return "Interval05-10";
        } else if (isInterval10To30()) {
            return "Interval10-30";
        } else if (isInterval30To60()) {
            return "Interval30-60";
        } else if (isIntervalLongerThen60()) {
            return "Interval60-100000";
        }
        return "IntervalUnknown" + getInterval();
    }

    /**
     * Ignores the stream field and returns false in every case; isStreamSet is the check that
     * reads the field.
     */
    public final boolean isStream() {
        return false;
    }

    public final String getOnlyFromCountry() {
        return onlyFromCountry;
    }

    public final void setOnlyFromCountry(String onlyFromCountry) {
        this.onlyFromCountry = onlyFromCountry;
    }

    public final boolean isOnlyFromCountrySet() {
        return !ConstMethodsCameras.isEmptyOrNull(onlyFromCountry);
    }

    /**
     * Adds the name, which may be null, only when isTimeLapse holds.
     */
    public void addIfTimelapse(Collection<? super String> listToAdd) {
        if (isTimeLapse()) {
            listToAdd.add(getName());
        }
    }

    public String getGroupOf() {
        return getCity();
    }

    /**
     * Null and "" both count as unset; a whitespace-only stream counts as set.
     */
    public final boolean isStreamSet() {
        if (stream == null) {
            return false;
        }
        return !stream.isEmpty();
    }

    public final boolean isStreamSetSuspicous() {
        return false;
    }

    /**
     * The thresholds are a thousand times the numbers in the labels: 2500 gives Diff001-003 and
     * 60000 gives Diff060-090. Anything under 0.1, including zero and negatives, gets the
     * NotEnoughImages label.
     */
    public final String getAverageDiffGroup(final double averageDiff) {
        if (averageDiff < .1) {
            return "Diff000-000-NotEnoughImages";
        } else if (averageDiff < 990) {
            return "Diff000-001";
        } else if (averageDiff < 2990) {
            return "Diff001-003";
        } else if (averageDiff < 4990) {
            return "Diff003-005";
        } else if (averageDiff < 9990) {
            return "Diff005-010";
        } else if (averageDiff < 29990) {
            return "Diff010-030";
        } else if (averageDiff < 59990) {
            return "Diff030-060";
        } else if (averageDiff < 89990) {
            return "Diff060-090";
        } else if (averageDiff < 119990) {
            return "Diff090-120";
        } else if (averageDiff < 179990) {
            return "Diff120-180";
        } else {
            return "Diff180-100000";
        }
    }
}
