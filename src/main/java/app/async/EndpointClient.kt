package app.async

import com.assaabloy.mobilekeys.api.tsm.Environment
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ja.b0_2
import ja.c0_2
import ja.d0_2
import ja.e_2
import ja.g_2
import ja.l_2
import ja.x_2
import ja.z_2
import org.bouncycastle.util.encoders.a_2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class EndpointClient @JvmOverloads constructor(
    environments: List<Environment>? = null,
    connectTimeout: Int = DEFAULT_CONNECT_TIMEOUT_MS,
    readTimeout: Int = DEFAULT_READ_TIMEOUT_MS,
    writeTimeout: Int = DEFAULT_WRITE_TIMEOUT_MS,
    allowLegacyTls: Boolean = false,
) : EndpointApi {
    private val logger: Logger = LoggerFactory.getLogger(EndpointClient::class.java)
    private val cookieJar = CookieJarImpl()

    companion object {
        const val DEFAULT_CONNECT_TIMEOUT_MS = 6000
        const val DEFAULT_READ_TIMEOUT_MS = 15000
        const val DEFAULT_WRITE_TIMEOUT_MS = 5000
        private val CHARSET = Charset.forName(
            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                "",
                (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9ca).toChar(),
                (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x98040484.toInt()).toChar(),
                (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995510.toInt()).toChar()
            )
        )
        private val MEDIA_TYPE = x_2.g(
            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                "",
                (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef992).toChar(),
                (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404cf.toInt()).toChar()
            )
        )
        @JvmField
        val EMPTY_VALUE = u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
            "",
            (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9bd).toChar(),
            (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404cb.toInt()).toChar()
        )
    }

    private val httpClient: z_2 = run {
        val tlsSpec = l_2.a_2(l_2.h).a()
        val builder = z_2.a_2()
            .e(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            .N(readTimeout.toLong(), TimeUnit.MILLISECONDS)
            .P(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            .h(true)
            .i(true)
            .O(true)
            .g(cookieJar)

        if (!allowLegacyTls) {
            builder.f(listOf(tlsSpec))
        }

        environments?.let { envs ->
            val certBuilder = g_2.a_2()
            envs.forEach {
                certBuilder.a(it.host(), it.publicKey())
            }
            val certificatePinner = certBuilder.b()
            builder.d(certificatePinner)
        }

        builder.b()
    }

    private fun dumpResponse(response: d0_2, url: URL): ApiResponse {

        val responseCode = response.h()
        val responseBody = response.a()?.y()
        dumpResponse(url, responseCode, responseBody)

        if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            throw ApiException2(
                u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404ee.toInt()).toChar(),
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e0f.toInt()).toChar(),
                    (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9a1).toChar()
                )
            )
        }
        return ApiResponse(responseCode, responseBody)
    }

    private fun buildRequest(
        method: EndpointApi.HttpMethod,
        url: URL,
        mediaType: String?,
        requestBody: String?,
        token: String?,
    ): e_2 {
        val requestBuilder = b0_2.a_2()
        val requestBuilderMedia = requestBuilder.k(url)
            .a(
                u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e58.toInt()).toChar(),
                    (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef998).toChar(),
                    (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404c8.toInt()).toChar()
                ), mediaType
            )
            .a(
                u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef94a).toChar(),
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e77.toInt()).toChar(),
                    (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995515.toInt()).toChar()
                ), mediaType
            )


        var body: c0_2? = null
        if (method != EndpointApi.HttpMethod.GET && requestBody != null) {
            val jsonMediaType = if (requestBody.isNotEmpty() && mediaType == u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e78.toInt()).toChar(),
                    (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x98040486.toInt()).toChar(),
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093ebd.toInt()).toChar()
                )
            ) MEDIA_TYPE else
                x_2.g(mediaType)
            body = c0_2.c(jsonMediaType, requestBody)
        }
        requestBuilderMedia.f(method.name, body)

        if (token != null) {
            requestBuilderMedia.a(
                u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e2e.toInt()).toChar(),
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093ecd.toInt()).toChar(),
                    (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995510.toInt()).toChar()
                ), token
            )
        } else {
            url.userInfo?.apply {
                requestBuilderMedia.a(
                    u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                        "",
                        (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e08.toInt()).toChar(),
                        (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9a3).toChar()
                    ),
                    u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                        "",
                        (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x9804042b.toInt()).toChar(),
                        (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9a2).toChar()
                    ) + a_2.b(this.toByteArray(CHARSET)).toString(CHARSET)
                )
            }
        }
        return httpClient.a(requestBuilderMedia.b())
    }

    private fun dumpResponse(url: URL, responseCode: Int, response: String?) {
        ApiResponse.describeStatus(responseCode)
        url.toString()
    }

    private fun validateRequest(url: String, requestBody: String?, method: EndpointApi.HttpMethod) {
        method.name
        requestBody.removeEmbeddedSensitiveData()
    }

    private fun removeSensitiveFields(jsonObject: JsonObject?) {
        jsonObject?.apply {
            B(EndpointApiProperty.ACCESS_TOKEN.toString())
            B(EndpointApiProperty.PUSH_ID.toString())
        }
    }

    private fun String?.removeEmbeddedSensitiveData(): String? {
        if(this != null ) {
            val isAccessToken = contains(EndpointApiProperty.ACCESS_TOKEN.toString(), true)
            val isPushId = contains(EndpointApiProperty.PUSH_ID.toString(), true)

            if (isPushId || isAccessToken) {
                return try {
                    val jsonData = Gson().fromJson(this, JsonElement::class.java).asJsonObject
                    removeSensitiveFields(
                        jsonData.y(
                            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                                "",
                                (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x9804048b.toInt()).toChar(),
                                (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995517.toInt()).toChar()
                            )
                        )?.asJsonObject
                    )
                    jsonData.toString()
                } catch (e: Exception) {
                    null  // assume it is not a JSON, something else...
                }
            }
        }
        return this
    }

    override fun sendRequest(url: String, mediaType: String, requestBody: String?, method: EndpointApi.HttpMethod, token: String?): ApiResponse {
        validateRequest(url, requestBody, method)
        try {
            val urlObject = URL(url)
            val response = buildRequest(method, urlObject, mediaType, requestBody, token).e()
            return dumpResponse(response, urlObject)

        } catch (e: Exception) {
            throw ApiException2(e.message, e)
        }
    }

    override fun getRequest(url: String, method: EndpointApi.HttpMethod, token: String?) =
        sendRequest(
            url,
            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                "",
                (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093eb6.toInt()).toChar(),
                (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404ca.toInt()).toChar()
            ),
            null, method, token
        )


    override fun postRequest(url: String, requestBody: String?, method: EndpointApi.HttpMethod, token: String?) =
        sendRequest(
            url,
            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                "",
                (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995520.toInt()).toChar(),
                (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa99551c.toInt()).toChar()
            ),
            requestBody, method, token
        )

    override fun asyncCall(url: String, method: EndpointApi.HttpMethod, token: String?): () -> ApiResponse {
        return { getRequest(url, method, token) }
    }
}
