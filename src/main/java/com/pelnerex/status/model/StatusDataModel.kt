/*
 * Mutable shayari status with its category id that can be passed through a Parcel; writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.pelnerex.status.model

import android.os.Parcel
import android.os.Parcelable

data class StatusDataModel(var id: Long, var shayari: String, var category_id: Int) : Parcelable {
    /**
     * Reads long, string, int in the order writeToParcel writes them; a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(shayari)
        parcel.writeInt(category_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusDataModel> {
        override fun createFromParcel(parcel: Parcel): StatusDataModel {
            return StatusDataModel(parcel)
        }

        override fun newArray(size: Int): Array<StatusDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
