/*
 * Turns whole lrc text into timed lyric rows: the text is split into lines, each line goes to
 * LrcRow.createRows, all returned rows are collected, and the list is sorted once at the end.
 */
package com.dallalio.live.utils.lrc;

import com.dallalio.live.entity.LrcRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 解析 lrc 歌词文本，得到按时间排序的歌词行
 */
public class DefaultLrcBuilder {

    /**
     * @param rawLrc 整个 lrc 文件的内容
     * @return 歌词行，按开始时间升序；没有可用的行时为空列表
     */
    public List<LrcRow> getLrcRows(String rawLrc) {
        List<LrcRow> rows = new ArrayList<>();
        // Null or empty input returns an empty, modifiable list without parsing.
        if (rawLrc == null || rawLrc.length() == 0) {
            return rows;
        }
        // 带 BOM 的 UTF-8 文件，首行前的 BOM 去掉
        if (rawLrc.charAt(0) == '\uFEFF') {
            rawLrc = rawLrc.substring(1);
        }
        // readLine splits on \n, \r or \r\n, so files with any line ending break into the same
        // lines.
        BufferedReader reader = new BufferedReader(new StringReader(rawLrc));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // createRows returns a collection, so a single line can contribute any number of
                // rows.
                rows.addAll(LrcRow.createRows(line));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sorting uses LrcRow's own compareTo, and happens only after every line has been read.
        Collections.sort(rows);
        return rows;
    }
}
