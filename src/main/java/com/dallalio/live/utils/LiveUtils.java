/*
 * Maps live-room values to resource ids: a numeric level string to one of eleven badge drawables
 * for users or anchors, a gender code to an icon, and a name to a mipmap id looked up at runtime.
 * Both badge lookups share levelBand, so the two arrays must keep the same length and the same
 * band order.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.content.res.Resources;

import com.dallalio.live.R;

/**
 * 直播相关的资源映射：等级图标、性别图标、按名字找图片
 */
public class LiveUtils {

    /**
     * 用户等级徽章，按等级段取色（与聊天里昵称的等级配色一致）：
     * 1–10、11–15、16–20、21–25、26–30、31–40、41–50、51–60、61–70、71–80、81 以上
     */
    private static final int[] USER_LEVEL_RES = {
            R.drawable.live_user_level_1, R.drawable.live_user_level_2, R.drawable.live_user_level_3,
            R.drawable.live_user_level_4, R.drawable.live_user_level_5, R.drawable.live_user_level_6,
            R.drawable.live_user_level_7, R.drawable.live_user_level_8, R.drawable.live_user_level_9,
            R.drawable.live_user_level_10, R.drawable.live_user_level_11
    };

    /**
     * 主播等级徽章，等级段同上
     */
    private static final int[] ANCHOR_LEVEL_RES = {
            R.drawable.live_anchor_level_1, R.drawable.live_anchor_level_2, R.drawable.live_anchor_level_3,
            R.drawable.live_anchor_level_4, R.drawable.live_anchor_level_5, R.drawable.live_anchor_level_6,
            R.drawable.live_anchor_level_7, R.drawable.live_anchor_level_8, R.drawable.live_anchor_level_9,
            R.drawable.live_anchor_level_10, R.drawable.live_anchor_level_11
    };

    /**
     * 按名字找 mipmap 图片，找不到时抛 Resources.NotFoundException
     */
    public static int getDrawResourceID(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists. That case is
        // turned into an exception here instead of being handed back as an invalid id.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException("mipmap/" + name);
        }
        return id;
    }

    /**
     * 用户等级图标
     */
    public static int getLevelRes(String level) {
        // levelBand only ever returns 0 to 10, which matches the 11 entries of each array, so this
        // read cannot go out of range.
        return USER_LEVEL_RES[levelBand(level)];
    }

    /**
     * 主播等级图标
     */
    public static int getLiveLevelRes(String level) {
        return ANCHOR_LEVEL_RES[levelBand(level)];
    }

    /**
     * 性别图标："1" 男，"2" 女，其它为保密
     */
    public static int getSexRes(String gender) {
        if ("1".equals(gender)) {
            return R.mipmap.male;
        } else if ("2".equals(gender)) {
            return R.mipmap.female;
        }
        return R.mipmap.unkown;
    }

    /**
     * 等级所在的段，非数字按 1 级算
     */
    private static int levelBand(String level) {
        int i = StringUtils.getInsatance().toInt(level, 1);
        // Each check is an exclusive upper bound. Level 15 gives band 1 and 16 gives band 2, zero
        // or negative levels land in band 0, and anything from 81 up gives band 10, the last
        // index.
        if (i < 11) return 0;
        if (i < 16) return 1;
        if (i < 21) return 2;
        if (i < 26) return 3;
        if (i < 31) return 4;
        if (i < 41) return 5;
        if (i < 51) return 6;
        if (i < 61) return 7;
        if (i < 71) return 8;
        if (i < 81) return 9;
        return 10;
    }
}
