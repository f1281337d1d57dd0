/*
 * Plain data holder for one stored gift resource row. GiftResourcesManager builds it from a cursor
 * on reads and turns it into column values on writes, so the constructor's argument order matches
 * the query's column order.
 */
package com.dallalio.db;

/**
 * 本地保存的一条礼物资源记录（表 gift_resources 的一行）
 */
public class GiftResources {

    /**
     * 行 id，新建时为 null，入库后由数据库分配
     */
    private Long id;
    /**
     * 礼物 id，表内唯一
     */
    private String gift_id;
    /**
     * 资源包下载地址
     */
    private String file;
    private String size;
    /**
     * 0 未下载，1 解压失败，2 已下载并解压
     */
    private int status;

    public GiftResources(Long id, String gift_id, String file, String size, int status) {
        this.id = id;
        this.gift_id = gift_id;
        this.file = file;
        this.size = size;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getFile() {
        return file;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing the status only alters this object; it reaches the table only through a later
     * updateGiftResources call.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
