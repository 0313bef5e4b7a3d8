package app.async

import okhttp3.Cookie as m_2
import okhttp3.CookieJar as n_2
import okhttp3.HttpUrl as v_2

import java.util.ArrayList
import java.util.HashMap

class CookieJarImpl : n_2 {
    private val cookieStore: MutableMap<String, List<m_2>> = HashMap()

    override fun loadForRequest(url: v_2): List<m_2> {
        val cookies = cookieStore[url.host]
        return cookies ?: ArrayList()
    }

    override fun saveFromResponse(url: v_2, cookies: List<m_2>) {
        cookieStore[url.host] = cookies
    }
}
