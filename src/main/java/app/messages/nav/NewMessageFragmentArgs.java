/*
 * Holds the four arguments for a new-message screen and rebuilds them from a navigation Bundle.
 * fromBundle checks the keys in a fixed order (type, threadID, subject, postTypeID). It throws
 * IllegalArgumentException naming the first missing key, so every argument is required. Equality,
 * hash and text form use all four fields.
 */
package app.messages.nav;

import android.os.Bundle;

import hashing.HashUtils;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewMessageFragmentArgs implements NavArgs {

    public final int type;

    public final int threadID;

    @NotNull
    public final String subject;

    public final int postTypeID;

    @NotNull
    public static final NewMessageFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before any read so the bundle unparcels with this class's loader.
        bundle.setClassLoader(NewMessageFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // getInt alone would quietly return 0 for a missing key, which is why each key's presence
        // is checked before reading.
        int type = bundle.getInt("type");
        if (!bundle.containsKey("threadID")) {
            throw new IllegalArgumentException("Required argument \"threadID\" is missing and does not have an android:defaultValue");
        }
        int threadId = bundle.getInt("threadID");
        if (!bundle.containsKey("subject")) {
            throw new IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue");
        }
        String subject = bundle.getString("subject");
        // When subject is stored as null, the postTypeID check is skipped and the null-value error
        // at the end is thrown instead.
        if (subject != null) {
            if (!bundle.containsKey("postTypeID")) {
                throw new IllegalArgumentException("Required argument \"postTypeID\" is missing and does not have an android:defaultValue");
            }
            // The constructor takes type, threadID, postTypeID and then subject, which differs
            // from the field order, so keep this call in sync if that order changes.
            return new NewMessageFragmentArgs(type, threadId, bundle.getInt("postTypeID"), subject);
        }
        throw new IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.");
    }

    public NewMessageFragmentArgs(int type, int threadID, int postTypeID, @NotNull String subject) {
        this.type = type;
        this.threadID = threadID;
        this.subject = subject;
        this.postTypeID = postTypeID;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewMessageFragmentArgs)) {
            return false;
        }
        NewMessageFragmentArgs newMessageFragmentArgs = (NewMessageFragmentArgs) other;
        return this.type == newMessageFragmentArgs.type && this.threadID == newMessageFragmentArgs.threadID && Intrinsics.areEqual((Object) this.subject, (Object) newMessageFragmentArgs.subject) && this.postTypeID == newMessageFragmentArgs.postTypeID;
    }

    @Override
    public int hashCode() {
        // Starts from (type * 31 + threadID) * 31, then folds in subject through
        // HashUtils.combineHash and adds postTypeID. For example, type 2 and threadID 5 give (62 +
        // 5) * 31 = 2077 as the starting value.
        return HashUtils.combineHash(this.subject, ((this.type * 31) + this.threadID) * 31, 31) + this.postTypeID;
    }

    @NotNull
    @Override
    public String toString() {
        int type = this.type;
        int threadID = this.threadID;
        String subject = this.subject;
        int postTypeID = this.postTypeID;
        return "NewMessageFragmentArgs(type=" + type + ", threadID=" + threadID + ", subject=" + subject + ", postTypeID=" + postTypeID + ')';
    }
}
