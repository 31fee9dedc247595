// Stand-in for the Cyteto mobile-identity SDK (a sign-in service that no registry serves): its log,
// one per process; b appends a line, a is the prefix that callers put in front.
package com.cyteto.mobile.sdk.android.utils

class IPLogs private constructor() {
    @JvmField var a: String = ""
    private val lines = StringBuilder()

    fun b(line: String) {
        synchronized(lines) { lines.append(line).append('\n') }
    }

    companion object {
        private val instance = IPLogs()
        @JvmStatic fun getInstance(): IPLogs = instance
    }
}
