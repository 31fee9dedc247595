/*
 * Holds the single required int thread ID passed to the message preview screen, read from a Bundle
 * by fromBundle or built directly, with equality and hashing based only on that ID.
 */
package app.fenrivio.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import common.CommonUtils;

import format.StringFormatter;

public final class MessagePreviewArgs implements NavArgs {
    public final int threadID;

    /**
     * Throws IllegalArgumentException when CommonUtils.hasArgument reports the key absent, as
     * there is no default value; otherwise reads it with Bundle.getInt.
     */
    public static final MessagePreviewArgs fromBundle(Bundle bundle) {
        if (!CommonUtils.hasArgument(bundle, "bundle", MessagePreviewArgs.class, "threadID")) {
            throw new IllegalArgumentException("Required argument \"threadID\" is missing and does not have an android:defaultValue");
        }
        int threadID = bundle.getInt("threadID");
        return new MessagePreviewArgs(threadID);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("MessagePreviewFragmentArgs(threadID=", threadID, ")");
    }

    public MessagePreviewArgs(int threadID) {
        this.threadID = threadID;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessagePreviewArgs)) {
            return false;
        }
        MessagePreviewArgs other = (MessagePreviewArgs) o;
        return threadID == other.threadID;
    }

    @Override
    public final int hashCode() {
        // The ID is its own hash, e.g. 42 hashes to 42, which matches equals comparing only that
        // field.
        return threadID;
    }
}
