package language

/**
 * Where the resources SDK finds the texts: the language's folder (its code), the assets folder
 * that ships them, the file of each language, and the server directory of the languages archive.
 */
class ResourcesSdkConfig(
    val languagesFolderName: String,
    val assetsFolderName: String,
    val languageFileName: String,
    val resourcesDirectory: String,
)
