/*
 * Category record with id, name and slug. It implements Parcelable so it can travel inside a
 * Bundle.
 */
package com.pelnerex.status.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryDataModel(var id:Long,var name:String,var slug:String):Parcelable{
    /**
     * Reads fields in the exact order writeToParcel writes them: the long first, then two strings.
     * A null string fails the !! check.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryDataModel> {
        override fun createFromParcel(parcel: Parcel): CategoryDataModel {
            return CategoryDataModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
