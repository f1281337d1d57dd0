/*
 * Carries a PK energy update as the DataBean payload of a BaseSocket message. DataBean holds two
 * energy values kept as strings, one kept as a double, and two side records, each with a user id
 * and a ContributorBean list. All three nested types are Parcelable, and each one rebuilds itself
 * through its CREATOR by reading fields in the order its writeToParcel wrote them. DataBean hands
 * the two side records to their own Parcelable code. Apart from parcelling, the classes only store
 * and return values.
 */
package com.dallalio.live.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UpdatePkEnergy extends BaseSocket<UpdatePkEnergy.DataBean> {
    public static class DataBean implements Parcelable{

        /**
         * active_energy and target_energy are strings while energy is a double; nothing here
         * converts between them or checks that they agree.
         */
        private String active_energy;
        private String target_energy;
        private double energy;
        private ActiveInfoBean active_info;
        private TargetInfoBean target_info;

        /**
         * Read order must mirror writeToParcel: two strings, a double, then the active and target
         * records. Changing one side alone misaligns every field after the change.
         */
        protected DataBean(Parcel in) {
            active_energy = in.readString();
            target_energy = in.readString();
            energy = in.readDouble();
            // The class loader lets Parcel resolve the nested class while unparcelling; a null
            // written by writeParcelable reads back as null.
            active_info = in.readParcelable(ActiveInfoBean.class.getClassLoader());
            target_info = in.readParcelable(TargetInfoBean.class.getClassLoader());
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

        public String getActive_energy() {
            return active_energy;
        }

        public void setActive_energy(String active_energy) {
            this.active_energy = active_energy;
        }

        public String getTarget_energy() {
            return target_energy;
        }

        public void setTarget_energy(String target_energy) {
            this.target_energy = target_energy;
        }

        public double getEnergy() {
            return energy;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
        }

        public ActiveInfoBean getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfoBean active_info) {
            this.active_info = active_info;
        }

        public TargetInfoBean getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfoBean target_info) {
            this.target_info = target_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(active_energy);
            dest.writeString(target_energy);
            dest.writeDouble(energy);
            dest.writeParcelable(active_info, flags);
            dest.writeParcelable(target_info, flags);
        }

        /**
         * Has the same fields and parcel layout as TargetInfoBean, but the two are separate
         * classes, so a change to one does not carry over to the other.
         */
        public static class ActiveInfoBean implements Parcelable{

            private String user_id;
            private List<ContributorBean> guard_list;

            /**
             * Reads user_id before the list to match writeToParcel; swapping them would feed list
             * data into the string read.
             */
            protected ActiveInfoBean(Parcel in) {
                user_id = in.readString();
                guard_list = in.createTypedArrayList(ContributorBean.CREATOR);
            }

            public static final Creator<ActiveInfoBean> CREATOR = new Creator<ActiveInfoBean>() {
                @Override
                public ActiveInfoBean createFromParcel(Parcel in) {
                    return new ActiveInfoBean(in);
                }

                @Override
                public ActiveInfoBean[] newArray(int size) {
                    return new ActiveInfoBean[size];
                }
            };

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Returns guard_list even though the accessor is named for contributors, so a search
             * for guard_list will not find callers of this getter or its setter.
             */
            public List<ContributorBean> getContributor() {
                return guard_list;
            }

            public void setContributor(List<ContributorBean> guard_list) {
                this.guard_list = guard_list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeTypedList(guard_list);
            }


        }

        /**
         * Target-side record with the same layout as ActiveInfoBean: user_id followed by a typed
         * ContributorBean list.
         */
        public static class TargetInfoBean implements Parcelable{

            private String user_id;
            private List<ContributorBean> guard_list;

            protected TargetInfoBean(Parcel in) {
                user_id = in.readString();
                guard_list = in.createTypedArrayList(ContributorBean.CREATOR);
            }

            public static final Creator<TargetInfoBean> CREATOR = new Creator<TargetInfoBean>() {
                @Override
                public TargetInfoBean createFromParcel(Parcel in) {
                    return new TargetInfoBean(in);
                }

                @Override
                public TargetInfoBean[] newArray(int size) {
                    return new TargetInfoBean[size];
                }
            };

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Like ActiveInfoBean, exposes guard_list under the contributor accessor name.
             */
            public List<ContributorBean> getContributor() {
                return guard_list;
            }

            public void setContributor(List<ContributorBean> guard_list) {
                this.guard_list = guard_list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes user_id and then the list, the order the Parcel constructor above reads.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeTypedList(guard_list);
            }
        }
    }
}
