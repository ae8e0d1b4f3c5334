/*
 * Parcelable carrier for one shortcut's type, label, jump and tab paths and config id. Fields are
 * written and read in a fixed order so the object can travel inside an intent.
 */
package com.quavafen.stepaward.business.shortcut

import android.os.Parcel
import android.os.Parcelable
import com.obraren.step_obraren.StringDecoder

class ShortcutParcel(
    val id: ShortcutType,
    val name: String,
    val jumpPath: String = "",
    val tabPath: String = "",   // 选中tab
    val configId: Int = -1
) : Parcelable {
    val type: ShortcutType get() = id
    /**
     * Reads in the same order writeToParcel writes; a null or unknown type name throws here
     * instead of falling back to a default.
     */
    private constructor(parcel: Parcel) : this(
        ShortcutType.valueOf(parcel.readString()!!), parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Leaves jumpPath and configId out of the text.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + id + StringDecoder.decode("") + name + StringDecoder.decode("") + tabPath+StringDecoder.decode("")
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        out.writeString(name)
        out.writeString(jumpPath)
        out.writeString(tabPath)
        out.writeInt(configId)
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it on the class.
     */
    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(parcel: Parcel): ShortcutParcel {
            return ShortcutParcel(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutParcel?> {
            return arrayOfNulls(size)
        }
    }
}
