/*
 * Holds cookies in memory per URL host, handing each request the list last saved for that host, or
 * an empty list when none was saved.
 */
package app.async

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

import java.util.ArrayList
import java.util.HashMap

class CookieJarImpl : CookieJar {
    private val cookieStore: MutableMap<String, List<Cookie>> = HashMap()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore[url.host]
        return cookies ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces the host's whole list rather than merging, so an empty list from a response
        // clears it.
        cookieStore[url.host] = cookies
    }
}
