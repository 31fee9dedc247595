/*
 * Lists three theme choices: light, dark, or follow the system setting.
 */
package com.seldedex.mbanking.resources.module.darkMode

enum class DarkMode {
    LIGHT,
    DARK,
    SYSTEM_DEFAULT
}
