package style

/**
 * Where the resources SDK finds the styles: [name] of the module, the styles file [fileName],
 * [basePath] in the assets (local) or on the resources server (remote), and whether that path holds
 * the styles directly ([isDirect]) or in one folder per screen density. [darkMode] makes the remote
 * styles load without a density folder.
 */
class StyleConfig(
    val name: String,
    val fileName: String,
    val basePath: String,
    val isDirect: Boolean,
    val darkMode: Boolean = false,
)
