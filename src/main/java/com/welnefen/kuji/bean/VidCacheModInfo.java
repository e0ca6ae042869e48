/*
 * Parcelable record of one video cache entry with a checked flag, so it can be passed in Intents
 * or Bundles. writeToParcel and the Parcel constructor must handle the seven values in the same
 * order, because a Parcel is read by position, with no field names.
 */
package com.welnefen.kuji.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VidCacheModInfo implements Parcelable {
    public String classid;
    public String name;
    public int num;
    public String vid;
    public String grade_id;
    /**
     * The "10" default survives only the no-arg constructor; the six-arg and Parcel constructors
     * overwrite it, even with null.
     */
    public String total_step="10";
    /**
     * Not a constructor parameter, so it starts false and changes only through setChecked or a
     * Parcel copy.
     */
    private  boolean isChecked;

    public VidCacheModInfo() {
    }

    /**
     * Reads must mirror writeToParcel: classid, name, num, vid, grade_id, total_step, then one
     * byte for isChecked. Swapping two reads puts values into the wrong fields.
     */
    protected VidCacheModInfo(Parcel in) {
        classid = in.readString();
        name = in.readString();
        num = in.readInt();
        vid = in.readString();
        grade_id = in.readString();
        total_step = in.readString();
        isChecked = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<VidCacheModInfo> CREATOR = new Creator<VidCacheModInfo>() {
        @Override
        public VidCacheModInfo createFromParcel(Parcel in) {
            return new VidCacheModInfo(in);
        }

        @Override
        public VidCacheModInfo[] newArray(int size) {
            return new VidCacheModInfo[size];
        }
    };

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public VidCacheModInfo(String classid, String name, int num, String vid, String grade_id,String total_step) {
        this.classid=classid;
        this.name=name;
        this.num=num;
        this.vid=vid;
        this.grade_id=grade_id;
        this.total_step=total_step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classid);
        dest.writeString(name);
        dest.writeInt(num);
        dest.writeString(vid);
        dest.writeString(grade_id);
        dest.writeString(total_step);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public String toString() {
        return "VidCacheModInfo{" +
                "classid='" + classid + '\'' +
                ", name='" + name + '\'' +
                ", num=" + num +
                ", vid='" + vid + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", total_step='" + total_step + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
