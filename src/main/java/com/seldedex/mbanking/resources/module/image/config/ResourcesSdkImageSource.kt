/*
 * Lists image sources; the two mixed values make the local loader copy both.
 */
package com.seldedex.mbanking.resources.module.image.config

enum class ResourcesSdkImageSource {
    SCALAR,
    VECTOR,
    MIX_SCALAR,
    MIX_VECTOR
}
