// Stand-in bank server (test scope): a small working replacement of the bank's server and its
// resources server, on loopback, for the start and the tests. State is in memory (BankState),
// seeded from stubs/data/bank.json; operations come from the dispatch table in Operations.kt.
package standin.bank

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

object StandInBankServer {
    /** The setting the app reads (ApiConfig, ResourcesModuleLambda) in place of the bank's hosts. */
    const val URL_PROPERTY = "bank.server.url"

    private var server: MockWebServer? = null
    lateinit var state: BankState
        private set

    /** Starts the server (once), seeded from [dataFile]; sets [URL_PROPERTY] and returns the base URL. */
    @Synchronized
    @JvmStatic
    @JvmOverloads
    fun start(dataFile: File = defaultDataFile()): String {
        server?.let { return baseUrl(it) }
        state = BankState.load(dataFile)
        val table = operations.flatten().toMap()
        val webServer = MockWebServer()
        webServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) {
                val path = request.requestUrl!!.encodedPath
                val handler = path.takeIf { it.startsWith(state.apiPath) }
                    ?.let { table[it.removePrefix(state.apiPath)] }
                when {
                    handler != null -> handler(Exchange(request, state))
                    else -> serveResource(state, path) ?: refuse(404, "Not found: $path", 404)
                }
            }
        }
        webServer.start(InetAddress.getLoopbackAddress(), 0)
        server = webServer
        val url = baseUrl(webServer)
        System.setProperty(URL_PROPERTY, url)
        return url
    }

    @Synchronized
    @JvmStatic
    fun stop() {
        server?.shutdown()
        server = null
        System.clearProperty(URL_PROPERTY)
    }

    /** Scheme, host and port only (the app appends its own paths), e.g. http://127.0.0.1:41234 */
    private fun baseUrl(server: MockWebServer) = server.url("/").toString().removeSuffix("/")

    private fun defaultDataFile(): File =
        File(System.getProperty("bank.server.data") ?: "stubs/data/bank.json")
}
