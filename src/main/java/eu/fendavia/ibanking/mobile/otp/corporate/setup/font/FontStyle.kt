/*
 * Maps each font style to a stored string key and to its Source Sans Pro font resource. fromValue
 * turns a stored key back into a style, and resourceId then gives the font to load.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.setup.font

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

enum class FontStyle(val value: String) {
    BLACK("black"),
    BLACK_ITALIC("blackItalic"),
    BOLD("bold"),
    BOLD_ITALIC("boldItalic"),
    EXTRA_LIGHT("extraLight"),
    EXTRA_LIGHT_ITALIC("extraLightItalic"),
    ITALIC("italic"),
    LIGHT("light"),
    LIGHT_ITALIC("lightItalic"),
    REGULAR("regular"),
    SEMI_BOLD("semiBold"),
    SEMI_BOLD_ITALIC("semiBoldItalic");

    companion object FontStyleLookup {

        /**
         * The when is exhaustive with no else branch, so adding a constant without a case here
         * stops compilation.
         */
        @JvmStatic
        fun resourceId(style: FontStyle): Int = when (style) {
            BLACK -> R.font.source_sans_pro_black
            BLACK_ITALIC -> R.font.source_sans_pro_black_italic
            BOLD -> R.font.source_sans_pro_bold
            BOLD_ITALIC -> R.font.source_sans_pro_bold_italic
            EXTRA_LIGHT -> R.font.source_sans_pro_extra_light
            EXTRA_LIGHT_ITALIC -> R.font.source_sans_pro_extra_light_italic
            ITALIC -> R.font.source_sans_pro_italic
            LIGHT -> R.font.source_sans_pro_light
            LIGHT_ITALIC -> R.font.source_sans_pro_light_italic
            REGULAR -> R.font.source_sans_pro_regular
            SEMI_BOLD -> R.font.source_sans_pro_semi_bold
            SEMI_BOLD_ITALIC -> R.font.source_sans_pro_semi_bold_italic
        }

        /**
         * Matching is exact and case-sensitive, so "Bold", an empty string or any unknown key
         * yields REGULAR instead of failing.
         */
        @JvmStatic
        fun fromValue(value: String): FontStyle =
            FontStyle.values().find { it.value == value } ?: REGULAR
    }
}
