package com.dallalio.live.entity.response;

/**
 * A red packet in a live room (redPacket_info of the red packet socket messages). A "share"
 * packet is one and the same packet whenever red_id matches, so equals and hashCode use red_id.
 */
public class RedPacketInfo {
    private String red_id;
    private String type;
    // amount claimed so far
    private String share_result_amount;

    public String getRed_id() {
        return red_id;
    }

    public String getType() {
        return type;
    }

    public String getShare_result_amount() {
        return share_result_amount;
    }

    public void setShare_result_amount(String share_result_amount) {
        this.share_result_amount = share_result_amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RedPacketInfo)) {
            return false;
        }
        RedPacketInfo other = (RedPacketInfo) o;
        return red_id != null && red_id.equals(other.red_id);
    }

    @Override
    public int hashCode() {
        return red_id == null ? 0 : red_id.hashCode();
    }
}
