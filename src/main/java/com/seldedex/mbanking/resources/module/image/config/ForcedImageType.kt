/*
 * Lists three image type choices: default, scalar or vector.
 */
package com.seldedex.mbanking.resources.module.image.config

enum class ForcedImageType {
    DEFAULT, SCALAR, VECTOR
}
