/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one danmaku, its text and the
   id of the user who sent it (userHash). */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public CharSequence text;

    public String userHash;
}
