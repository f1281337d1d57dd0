package com.dallalio.live.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One lyric row: the time it starts (ms from the start of the song) and its text. Rows sort by
 * time.
 */
public class LrcRow implements Comparable<LrcRow> {

    // [mm:ss], [mm:ss.x], [mm:ss.xx], [mm:ss.xxx]; some files use ':' before the fraction
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    /**
     * 开始时间，毫秒
     */
    public long time;
    /**
     * 歌词内容
     */
    public String content;

    public LrcRow() {
    }

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    /**
     * Parses one line of an .lrc file. A line can carry several time tags before its text, e.g.
     * "[00:12.30][01:40.00]text" gives two rows with the same text. Lines without a time tag
     * (tags such as [ti:..], [ar:..], or blank lines) give an empty list.
     */
    public static List<LrcRow> createRows(String line) {
        List<LrcRow> rows = new ArrayList<>();
        if (line == null) {
            return rows;
        }
        String s = line.trim();
        List<Long> times = new ArrayList<>();
        int end = 0;
        Matcher m = TIME_TAG.matcher(s);
        // only the tags at the very start of the line, one after another
        while (m.find() && m.start() == end) {
            times.add(toMillis(m.group(1), m.group(2), m.group(3)));
            end = m.end();
        }
        if (times.isEmpty()) {
            return rows;
        }
        String text = s.substring(end).trim();
        for (Long t : times) {
            rows.add(new LrcRow(t, text));
        }
        return rows;
    }

    /**
     * "01:02.50" -> 62500. Returns -1 if the text is not a time.
     */
    public static long timeConvert(String timeString) {
        if (timeString == null) {
            return -1;
        }
        Matcher m = TIME_TAG.matcher("[" + timeString.trim() + "]");
        if (!m.matches()) {
            return -1;
        }
        return toMillis(m.group(1), m.group(2), m.group(3));
    }

    private static long toMillis(String min, String sec, String fraction) {
        long ms = 0;
        if (fraction != null) {
            // ".5" is 500 ms, ".50" is 500 ms, ".505" is 505 ms
            String f = (fraction + "00").substring(0, 3);
            ms = Long.parseLong(f);
        }
        return Long.parseLong(min) * 60_000L + Long.parseLong(sec) * 1000L + ms;
    }

    @Override
    public int compareTo(LrcRow another) {
        return Long.compare(time, another.time);
    }

    @Override
    public String toString() {
        return "LrcRow{time=" + time + ", content='" + content + "'}";
    }
}
