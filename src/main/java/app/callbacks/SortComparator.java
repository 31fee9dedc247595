/*
 * A comparator whose mode picks the ordering: 0 sorts Sizes by area, 1 sorts Config.a_2 entries by
 * their b() values, and any other mode sorts Files by a fixed-length name prefix.
 */
package app.callbacks;

import android.util.Size;

import androidx.camera.core.impl.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Ascending by pixel area
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Widening to long keeps large areas and their difference from overflowing int.
                // signum turns that difference into -1, 0 or 1, so 640×480 (307200) sorts before
                // 1920×1080 (2073600).
                return Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
            case 1:
                SortComparator w = androidx.camera.core.impl.n_2.w;
                return ((Config.a_2) obj).b().compareTo(((Config.a_2) obj2).b());
            default:
                // By the fixed-length prefix of the file name
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = r9.c.d;
                // A name shorter than r9.c.e characters makes substring throw.
                return file.getName().substring(0, r9.c.e).compareTo(file2.getName().substring(0, r9.c.e));
        }
    }
}
