/*
 * Mutable status with an id and text, passed through a Parcel by writing the id then the text and
 * reading both back in that order.
 */
package com.pelnerex.status.model

import android.os.Parcel
import android.os.Parcelable

data class StatusModel(var statusId: Long, var strStatus: String) : Parcelable {

    /**
     * A null text read from the Parcel throws instead of building the model.
     */
    constructor(`in`: Parcel) : this(
        `in`.readLong(),
        `in`.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(statusId)
        dest.writeString(strStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusModel> {
        override fun createFromParcel(`in`: Parcel): StatusModel {
            return StatusModel(`in`)
        }

        override fun newArray(size: Int): Array<StatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
