/*
 * Carries the message list's filter settings (date range, state, type, unread flag, search text
 * and month limit) and writes them to and reads them from a Parcel. writeToParcel and the private
 * Parcel constructor must handle the seven fields in the same order. Each nullable parcelable
 * field is preceded by an int flag: 0 for null, 1 for present.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog

import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.PostStateForFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.PostTypeFilter
import java.util.ArrayList
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class MessagesFilter(
    var fromDate: Date? = null,
    var toDate: Date? = null,
    var postStateFilter : PostStateForFilter? = null,
    var unreadOnly: Boolean = false,
    var postTypeFilter: PostTypeFilter? = null,
    var searchString: String? = null,
    var MaxMonthDifference: Int = 1
) : Parcelable {
    init {
        // Allocated but never stored
        ArrayList<Any>()
    }

    /**
     * Reads the fields back in writeToParcel's order. For example, a null postStateFilter was
     * written as a single 0, so the read skips its creator and moves straight to the unreadOnly
     * int.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcelableCreator<PostStateForFilter>().createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcelableCreator<PostTypeFilter>().createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(fromDate)
        out.writeSerializable(toDate)
        if(postStateFilter == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            postStateFilter?.writeToParcel(out, flags)
        }
        // The boolean is stored as an int, and any nonzero value reads back as true.
        out.writeInt(if (unreadOnly) 1 else 0)

        if(postTypeFilter == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            postTypeFilter?.writeToParcel(out, flags)
        }
        out.writeString(searchString)
        out.writeInt(MaxMonthDifference)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<MessagesFilter> {
        override fun createFromParcel(parcel: Parcel): MessagesFilter {
            return MessagesFilter(parcel)
        }

        override fun newArray(size: Int): Array<MessagesFilter?> {
            return arrayOfNulls(size)
        }
    }
}
