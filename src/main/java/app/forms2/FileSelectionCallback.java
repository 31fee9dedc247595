/*
 * Receives a chosen file's URI, name and MIME type, and returns files as string maps.
 */
package app.forms2;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface FileSelectionCallback {
    void onFileSelected(Uri uri, String fileName, String mimeType);

    List<Map<String, String>> getFiles();
}
