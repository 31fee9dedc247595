package files

import android.content.Context
import style.StyleConfig
import util.ContextUtils
import java.io.File

/**
 * The styles file of [config] under [stylesDir]: in the density folder of the screen, or "nodpi"
 * in dark mode (the key the remote styles use for it), unless the styles sit directly in
 * [stylesDir].
 */
class FileUtil(context: Context, config: StyleConfig, stylesDir: String, darkMode: Boolean) {
    val file: File = File(
        if (config.isDirect) stylesDir
        else stylesDir + File.separator + (if (darkMode) "nodpi" else ContextUtils.getFolderName(context)),
        config.fileName,
    )
}
