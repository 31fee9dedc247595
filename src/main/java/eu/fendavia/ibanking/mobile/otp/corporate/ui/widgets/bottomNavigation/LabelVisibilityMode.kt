/*
 * Names the four Material label visibility modes and ties each to the string used in
 * BottomNavigationViewStyle.labelVisibilityMode.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.bottomNavigation

enum class LabelVisibilityMode(val value: String) {
    LABEL_VISIBILITY_AUTO("auto"),
    LABEL_VISIBILITY_SELECTED("selected"),
    LABEL_VISIBILITY_LABELED("labeled"),
    LABEL_VISIBILITY_UNLABELED("unlabeled");

    companion object {
        /**
         * Matching is exact string equality, so "labeled" maps to LABEL_VISIBILITY_LABELED.
         * "Labeled", "LABELED" or any unknown text falls back to LABEL_VISIBILITY_AUTO instead of
         * throwing.
         */
        fun getValueOf(value: String): LabelVisibilityMode {
            return when (value) {
                LABEL_VISIBILITY_AUTO.value -> LABEL_VISIBILITY_AUTO
                LABEL_VISIBILITY_SELECTED.value -> LABEL_VISIBILITY_SELECTED
                LABEL_VISIBILITY_LABELED.value -> LABEL_VISIBILITY_LABELED
                LABEL_VISIBILITY_UNLABELED.value -> LABEL_VISIBILITY_UNLABELED
                else -> LABEL_VISIBILITY_AUTO
            }
        }
    }
}
