package verification

/**
 * The e-mail address whose confirmation is awaited: pending from registration until the
 * confirmation poll takes it over as the saved one.
 */
object VerificationEmail {
    @Volatile
    var pendingEmail: String? = null

    @Volatile
    var savedEmail: String? = null
        private set

    fun rememberEmail(email: String?) {
        savedEmail = email
        pendingEmail = null
    }
}
