/* Stand-in for the LiteAV UGC demo module's MusicEvent (vendor demo source, not an artifact): the
   music picked for a recording, posted on EventBus. */
package com.tencent.liteav.demo;

public class MusicEvent {

    private final String link;
    private final String localPath;
    private final String musicId;

    public MusicEvent(String link, String localPath, String musicId) {
        this.link = link;
        this.localPath = localPath;
        this.musicId = musicId;
    }

    public String getLink() {
        return link;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMusicId() {
        return musicId;
    }
}
