/*
 * Holds JSON-mapped text fields, a list of package details and three counters, and moves them
 * between Android components as a Parcelable. The secondary constructor reads the three strings
 * and then the list, in the same order that writeToParcel writes them. CREATOR rebuilds each
 * object through that constructor.
 */
package com.jz.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivityCustomConfigsBean(
    @SerializedName("privilege_desc")
    var privilegeDesc: String?,
    @SerializedName("buy_notes")
    var buyNotes: String?,
    @SerializedName("package_type_enum")
    var packageTypeEnum: String?,
    @SerializedName("list")
    var privileges: List<PackageDetailsBean>,
    @SerializedName("annual_consume_num")
    var annualConsumeNum: Int = 0,
    @SerializedName("annual_rest_num")
    var annualRestNum: Int = 0,
    @SerializedName("normal_equity_rest_num")
    var normalEquityRestNum: Int = 0
) : Parcelable {
    /**
     * The three counters are not read here, so a restored object holds 0 for each of them. A
     * missing list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(PackageDetailsBean.CREATOR) ?: emptyList(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(privilegeDesc)
        parcel.writeString(buyNotes)
        parcel.writeString(packageTypeEnum)
        // The write order must match the constructor's read order, or values land in the wrong
        // fields on restore.
        parcel.writeTypedList(privileges)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityCustomConfigsBean> {
        override fun createFromParcel(parcel: Parcel): ActivityCustomConfigsBean {
            return ActivityCustomConfigsBean(parcel)
        }

        override fun newArray(size: Int): Array<ActivityCustomConfigsBean?> {
            return arrayOfNulls(size)
        }
    }
}
