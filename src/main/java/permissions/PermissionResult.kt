package permissions

/** The answer to a runtime permission request. */
sealed class PermissionResult {
    object Granted : PermissionResult()

    class Denied : PermissionResult()
}
