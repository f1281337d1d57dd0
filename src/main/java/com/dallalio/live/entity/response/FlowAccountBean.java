package com.dallalio.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of Millet.getFlowAccount (api v2), read whole, not wrapped in BaseResponse.
 * data is Parcelable because it travels to WithdrawCashActivity as "account".
 */
public class FlowAccountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String can_millet; // 可提现米粒
        private String change_ratio; // 兑换比例

        public DataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            can_millet = in.readString();
            change_ratio = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(can_millet);
            dest.writeString(change_ratio);
        }

        public String getCan_millet() {
            return can_millet;
        }

        public String getChange_ratio() {
            return change_ratio;
        }
    }
}
