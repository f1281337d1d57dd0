/*
 * Keeps the live beauty values in shared static arrays and builds the beauty list items from them.
 * sDefaultBeautifyParamsLive holds the reset values, while sBeautifyParamsLive holds the values
 * currently applied, written by BeautyFilterBottomView.updateBeauty and read whenever item lists
 * are built. Both arrays use the same twelve positions, in the order of the items built here.
 */
package com.dallalio.live.view.beauty;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.dallalio.live.R;
import com.dallalio.live.entity.BeautyItem;

import java.util.ArrayList;

public class ResourcesBeautyUtil {

    /**
     * Reset values in 0..1, read by onReset; its length sets how many positions a reset touches.
     */
    public static float[] sDefaultBeautifyParamsLive = {
            0.5f, // 红润
            0.7f, // 磨皮
            0.5f, // 美白
            0.4f, // 瘦脸
            0.4f, // 大眼
            0.5f, // 瘦鼻
            0.3f, // 额头
            0.3f, // 下巴
            0.0f, // 对比度
            0.0f, // 饱和度
            0.0f, // 去高光
            0.0f, // 锐化
    };


    /**
     * Current values as one static array shared by every caller; it starts equal to the defaults
     * and changes on each updateBeauty call.
     */
    public static float[] sBeautifyParamsLive = {
            0.5f, // 红润
            0.7f, // 磨皮
            0.5f, // 美白
            0.4f, // 瘦脸
            0.4f, // 大眼
            0.5f, // 瘦鼻
            0.3f, // 额头
            0.3f, // 下巴
            0.0f, // 对比度
            0.0f, // 饱和度
            0.0f, // 去高光
            0.0f, // 锐化
    };


    /**
     * Builds twelve items in the position order updateBeauty uses, each with its icon and its
     * stored value times 100, truncated to int, so 0.5f gives a progress of 50. Each call decodes
     * the icons again and returns a new list.
     */
    public static ArrayList<BeautyItem> getVideoLiveItemList(Context context) {

        ArrayList<BeautyItem> items = new ArrayList<>();

        // The array index on each line must equal the item's list position, because the seek bar
        // writes back by that position.
        items.add(new BeautyItem("红润", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_hongrun), (int) (sBeautifyParamsLive[0] * 100)));
        items.add(new BeautyItem("磨皮", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_mopi),(int) (sBeautifyParamsLive[1] * 100)));
        items.add(new BeautyItem("美白", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_meibai),(int) (sBeautifyParamsLive[2] * 100)));


        items.add(new BeautyItem("瘦脸", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_shoulian),(int) (sBeautifyParamsLive[3] * 100)));
        items.add(new BeautyItem("大眼", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_dayan),(int) (sBeautifyParamsLive[4] * 100)));
        items.add(new BeautyItem("瘦鼻", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_shoubi),(int) (sBeautifyParamsLive[5] * 100)));
        items.add(new BeautyItem("额头", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_etou),(int) (sBeautifyParamsLive[6] * 100)));

        items.add(new BeautyItem("下巴", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_xiaba),(int) (sBeautifyParamsLive[7] * 100)));
        items.add(new BeautyItem("对比度", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_duibidu),(int) (sBeautifyParamsLive[8] * 100)));
        items.add(new BeautyItem("饱和度", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_baohedu),(int) (sBeautifyParamsLive[9] * 100)));
        items.add(new BeautyItem("去高光", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_qugaoguang),(int) (sBeautifyParamsLive[10] * 100)));
        items.add(new BeautyItem("锐化", BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_beauty_ruihua),(int) (sBeautifyParamsLive[11] * 100)));

        return items;
    }
}
