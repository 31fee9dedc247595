package dimens

import utils.DimensionUtils

/** This many dp as whole pixels, with the display's density. */
val Int.toPixel: Int
    get() = DimensionUtils.dpToPx(this)
