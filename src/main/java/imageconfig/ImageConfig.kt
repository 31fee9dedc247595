package imageconfig

import com.seldedex.mbanking.resources.module.image.config.ResourcesSdkImageSource

/**
 * Where the resources' images come from: [basePath] in the assets, the folder [fileName] for
 * vector images (scalar ones sit in a folder per screen density), and which kind [source] uses.
 */
class ImageConfig(
    val name: String,
    val basePath: String,
    val source: ResourcesSdkImageSource,
    val fileName: String,
) {
    // The same values under the other names the callers use.
    @JvmField
    val imageSource: ResourcesSdkImageSource = source

    @JvmField
    val pathMode: ResourcesSdkImageSource = source

    @JvmField
    val directoryName: String = fileName
}
