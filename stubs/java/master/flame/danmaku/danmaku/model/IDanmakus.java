/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a group of danmakus. */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    /** The last danmaku of the group. */
    BaseDanmaku last();
}
