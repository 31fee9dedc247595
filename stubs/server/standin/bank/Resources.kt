// Stand-in bank server: the resources server (theme info, translations and styles as zip files).
// Files are listed under "resources.files" in the data: "json" is served as is, "zip" is built
// from data sections (entry name -> top-level key of the data file; a name ending in "/" is a
// folder; a string section holds a file's bytes in Base64).
package standin.bank

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlin.math.roundToInt

/** Pixels per dp of each density: a density's images are mdpi's scaled by it, so that they keep their size on the screen. */
private val densityScale = mapOf("ldpi" to 0.75, "mdpi" to 1.0, "hdpi" to 1.5, "xhdpi" to 2.0, "xxhdpi" to 3.0, "xxxhdpi" to 4.0)

/** A density folder of the app's screens (ContextUtils.folderName): the data defines mdpi's files, served for each. */
private val densityFolder = Regex("/(${densityScale.keys.joinToString("|")})/")

private fun scaled(png: ByteArray, scale: Double): ByteArray {
    if (scale == 1.0) return png
    val image = ImageIO.read(ByteArrayInputStream(png)) ?: return png
    val width = (image.width * scale).roundToInt().coerceAtLeast(1)
    val height = (image.height * scale).roundToInt().coerceAtLeast(1)
    val result = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    result.createGraphics().apply {
        setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
        drawImage(image, 0, 0, width, height, null)
        dispose()
    }
    return ByteArrayOutputStream().also { ImageIO.write(result, "png", it) }.toByteArray()
}

/** The file at [path], which the app forms as file + relative path (or relative path + file). */
fun serveResource(state: BankState, path: String): MockResponse? {
    val resources = state.data.getAsJsonObject("resources")
    val relative = resources["relativePath"].asString
    val name = path.removeSuffix(relative).removePrefix(relative).trim('/')
    val density = densityFolder.find(name)?.groupValues?.get(1) ?: "mdpi"
    val file = resources.getAsJsonObject("files")[name.replace("/$density/", "/mdpi/")]?.asJsonObject ?: return null
    file["json"]?.let { return json(it) }
    val zip = ByteArrayOutputStream()
    // Many names share one image section: each is scaled once a zip.
    val scaledSections = mutableMapOf<String, ByteArray>()
    ZipOutputStream(zip).use { out ->
        val written = mutableSetOf<String>()
        for ((mdpiEntry, section) in file.getAsJsonObject("zip").entrySet()) {
            // An images zip's files sit in the folder of its density, where the app looks them up.
            val entry = mdpiEntry.replaceFirst(Regex("^mdpi/"), "$density/")
            // Each folder gets its own entry before the files in it, as zip tools write them.
            entry.split('/').dropLast(1).runningReduce { dir, part -> "$dir/$part" }
                .filter { written.add("$it/") }
                .forEach { out.putNextEntry(ZipEntry("$it/")); out.closeEntry() }
            if (entry.endsWith("/")) continue
            out.putNextEntry(ZipEntry(entry))
            val value = state.data[section.asString]
            // A string section is a file's bytes in Base64 (an image, sized for the density); any other is written as JSON.
            out.write(if (value.isJsonPrimitive) scaledSections.getOrPut(section.asString) {
                scaled(Base64.getDecoder().decode(value.asString), densityScale.getValue(density))
            } else value.toString().toByteArray())
            out.closeEntry()
        }
    }
    return MockResponse().setHeader("Content-Type", "application/zip").setBody(Buffer().write(zip.toByteArray()))
}
