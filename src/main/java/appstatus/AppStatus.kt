package appstatus

/** The app's session state, posted through OTPViewModel and acted on by MainActivity. */
sealed class AppStatus {

    /**
     * The session ends and the anonymous layout is shown: on logout, on session expiry and when the
     * splash screen is done.
     */
    open class NavigationEvent : AppStatus() {
        companion object : NavigationEvent() {
            @JvmField
            val COMPLETED: NavigationEvent = NavigationEvent()

            @JvmField
            val SplashComplete: NavigationEvent = NavigationEvent()
        }
    }

    /** The user signed in: the session timer starts and the authorized layout shows the message. */
    data class Authorized(val message: String?) : AppStatus()

    /** The app is ready for the signed-in user. */
    object Ready : AppStatus()

    /** Something the signed-in user changed, such as an activated card. */
    class Change private constructor(val change: String) : AppStatus() {
        companion object {
            @JvmField
            val CARD_ACTIVATED = Change("CARD_ACTIVATED")
        }
    }
}
