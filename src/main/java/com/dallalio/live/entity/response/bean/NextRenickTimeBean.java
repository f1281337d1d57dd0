package com.dallalio.live.entity.response.bean;

/**
 * Data of the shareResult / nextRenickTime reply: whether the nickname may be changed now, and if not, when.
 */
public class NextRenickTimeBean {
    private int status; // 1 现在可以修改昵称
    private String next_time; // 下次可修改的时间

    public int getStatus() {
        return status;
    }

    public String getNext_time() {
        return next_time;
    }
}
