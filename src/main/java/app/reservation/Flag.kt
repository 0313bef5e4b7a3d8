/*
 * Wraps one fixed boolean, which isEnabled reads back.
 */
package app.reservation

class Flag(private val enabled: Boolean) {

	fun isEnabled(): Boolean {
		return enabled
	}
}
