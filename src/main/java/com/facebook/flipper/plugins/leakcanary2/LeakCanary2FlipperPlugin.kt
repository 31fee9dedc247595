/*
 * Flipper plugin type whose ID is reachable statically from Java.
 */
package com.facebook.flipper.plugins.leakcanary2

import com.facebook.flipper.core.FlipperPlugin

class LeakCanary2FlipperPlugin() : FlipperPlugin {

    companion object {
        @JvmStatic
        val ID = ""
    }
}
