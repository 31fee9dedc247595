package device

import android.content.Context
import util.ContextUtils

/** The screen density's resource folder name ("xxhdpi", ...). */
fun Context.densityName(): String = ContextUtils.getFolderName(this)

/** The app's data directory, where the resources SDK keeps its downloads. */
fun Context.storageDirPath(): String = applicationInfo.dataDir
