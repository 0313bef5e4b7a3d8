/*
 * Reified extensions that pass T's class to AndroidComponentUtil, so callers need no class
 * literal.
 */
package com.assaabloy.mobilekeys.api.util

import android.content.Context

inline fun <reified T> Context.isServiceRunning(): Boolean {
    return AndroidComponentUtil.isServiceRunning(this, T::class.java)
}

inline fun <reified T> Context.toggleComponent(enabled: Boolean) {
    AndroidComponentUtil.toggleComponent(this, T::class.java, enabled)
}
