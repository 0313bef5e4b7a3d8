package app.async

import ja.m_2
import ja.n_2
import ja.v_2

import java.util.ArrayList
import java.util.HashMap

class CookieJarImpl : n_2 {
    private val cookieStore: MutableMap<String, List<m_2>> = HashMap()

    override fun loadForRequest(url: v_2): List<m_2> {
        val cookies = cookieStore[url.i()]
        return cookies ?: ArrayList()
    }

    override fun saveFromResponse(url: v_2, cookies: List<m_2>) {
        cookieStore[url.i()] = cookies
    }
}
