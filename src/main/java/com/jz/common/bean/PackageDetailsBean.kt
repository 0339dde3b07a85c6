/*
 * A name and description pair made Parcelable by hand.
 */
package com.jz.common.bean

import android.os.Parcel
import android.os.Parcelable

/** One privilege of a paid package. */
data class PackageDetailsBean(val name: String?, val desc: String?) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; changing one order without the other would
     * swap name and desc.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion by its name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PackageDetailsBean> {
        override fun createFromParcel(parcel: Parcel) = PackageDetailsBean(parcel)
        override fun newArray(size: Int): Array<PackageDetailsBean?> = arrayOfNulls(size)
    }
}
