/*
 * Deletes a file or a whole directory tree by walking it bottom-up, so each directory is reached
 * only after its contents.
 */
package io.files;

import java.io.File;

import kotlin.collections.AbstractIterator;

import kotlin.jvm.internal.Intrinsics;

public class FileDeletionKt {
    public static final boolean deleteRecursively(File root) {
        Intrinsics.checkNotNullParameter(root, "<this>");
        FileTreeWalk fileTreeWalk = new FileTreeWalk(root);
        AbstractIterator<File> iterator = fileTreeWalk.new FileTreeIterator();
        boolean allDeleted = true;
        while (iterator.hasNext()) {
            File file = iterator.next();
            // A file already gone counts as deleted. A single failure makes the result false, but
            // the loop continues and still attempts every remaining entry.
            allDeleted = (file.delete() || !file.exists()) && allDeleted;
        }
        return allDeleted;
    }
}
