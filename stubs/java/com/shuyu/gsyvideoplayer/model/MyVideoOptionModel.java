/* Stand-in for GSYVideoPlayer's player option model (not served): one ijk player option. */
package com.shuyu.gsyvideoplayer.model;

public class MyVideoOptionModel {

    private final int category;
    private final String name;
    private final int valueInt;

    public MyVideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
    }
}
