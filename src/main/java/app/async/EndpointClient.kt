/*
 * Sends HTTP requests through one shared OkHttp client and wraps each reply in an ApiResponse. The
 * client is built once at construction from the timeouts, an optional list of environments whose
 * hosts and public keys become certificate pins, and a flag that decides whether only the modern
 * TLS spec is allowed. Cookies go through a per-instance CookieJarImpl. getRequest and postRequest
 * fix the media type and delegate to sendRequest, which builds the call with buildRequest, runs it
 * synchronously and turns the response into an ApiResponse, throwing ApiException2 on a 503 status
 * or on any exception.
 */
package app.async

import com.assaabloy.mobilekeys.api.tsm.Environment
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.bouncycastle.util.encoders.Base64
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
    /**
     * One jar per instance, so cookies are not shared between EndpointClient objects and live only
     * as long as this object.
     */
    private val cookieJar = CookieJarImpl()

    companion object {
        // Timeouts are in milliseconds, widened to Long and passed with TimeUnit.MILLISECONDS; for
        // example, 6000 gives a six-second connect limit.
        const val DEFAULT_CONNECT_TIMEOUT_MS = 6000
        const val DEFAULT_READ_TIMEOUT_MS = 15000
        const val DEFAULT_WRITE_TIMEOUT_MS = 5000
        // Resolved once when the companion is initialized. It turns URL user-info into bytes and
        // turns the Base64 output back into text.
        private val CHARSET = Charset.forName(
            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                "",
                (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9ca).toChar(),
                (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x98040484.toInt()).toChar(),
                (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995510.toInt()).toChar()
            )
        )
        // Used as the body's content type only when buildRequest gets a non-empty body and a
        // mediaType equal to one specific string; in every other case the mediaType string is
        // parsed per call.
        private val MEDIA_TYPE = (
            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                "",
                (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef992).toChar(),
                (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404cf.toInt()).toChar()
            )
        ).toMediaType()
        // @JvmField exposes this to Java as a plain static field instead of through a getter.
        @JvmField
        val EMPTY_VALUE = u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
            "",
            (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9bd).toChar(),
            (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404cb.toInt()).toChar()
        )
    }

    /**
     * Kotlin runs property initializers in order, so cookieJar is already set when this block
     * passes it to the builder.
     */
    private val httpClient: OkHttpClient = run {
        val tlsSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .cookieJar(cookieJar)

        // With only the MODERN_TLS copy, plain http URLs are refused. Otherwise OkHttp's default
        // specs apply, which also allow cleartext.
        if (!allowLegacyTls) {
            builder.connectionSpecs(listOf(tlsSpec))
        }

        // Each environment adds a pin for its host, and several entries for one host accumulate.
        // CertificatePinner.Builder.add throws if a value isn't in OkHttp's pin format, so a bad
        // entry fails construction.
        environments?.let { envs ->
            val certBuilder = CertificatePinner.Builder()
            envs.forEach {
                certBuilder.add(it.host(), it.publicKey())
            }
            val certificatePinner = certBuilder.build()
            builder.certificatePinner(certificatePinner)
        }

        builder.build()
    }

    /**
     * string() reads the whole body and closes it, so it can't be read again; a null body gives
     * null. Only 503 throws; every other status, including other 4xx and 5xx codes, is returned as
     * an ApiResponse.
     */
    private fun dumpResponse(response: Response, url: URL): ApiResponse {

        val responseCode = response.code
        val responseBody = response.body?.string()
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

    /**
     * Adds two headers that both carry mediaType. It attaches a body only where one is allowed,
     * then adds credentials either from token or from the URL's user-info.
     */
    private fun buildRequest(
        method: EndpointApi.HttpMethod,
        url: URL,
        mediaType: String,
        requestBody: String?,
        token: String?,
    ): Call {
        val requestBuilder = Request.Builder()
        // addHeader appends rather than replaces, so both headers are sent.
        val requestBuilderMedia = requestBuilder.url(url)
            .addHeader(
                u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e58.toInt()).toChar(),
                    (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef998).toChar(),
                    (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x980404c8.toInt()).toChar()
                ), mediaType
            )
            .addHeader(
                u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef94a).toChar(),
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e77.toInt()).toChar(),
                    (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995515.toInt()).toChar()
                ), mediaType
            )


        var body: RequestBody? = null
        // GET never carries a body. For other methods a null requestBody sends none, and OkHttp's
        // method() throws for verbs that require a body, such as POST or PUT.
        if (method != EndpointApi.HttpMethod.GET && requestBody != null) {
            // An empty body always uses mediaType as given. toMediaType throws on a malformed
            // string, and sendRequest wraps that in ApiException2.
            val jsonMediaType = if (requestBody.isNotEmpty() && mediaType == u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e78.toInt()).toChar(),
                    (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x98040486.toInt()).toChar(),
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093ebd.toInt()).toChar()
                )
            ) MEDIA_TYPE else
                mediaType.toMediaType()
            body = requestBody.toRequestBody(jsonMediaType)
        }
        // The enum constant's name is used verbatim as the HTTP verb.
        requestBuilderMedia.method(method.name, body)

        // A non-null token wins, and the URL's user-info is consulted only when no token is
        // passed.
        if (token != null) {
            requestBuilderMedia.addHeader(
                u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫ046B046B046Bѫ046B(
                    "",
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e2e.toInt()).toChar(),
                    (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093ecd.toInt()).toChar(),
                    (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995510.toInt()).toChar()
                ), token
            )
        } else {
            // The user-info is the text before '@' in the URL's authority. It is turned into bytes
            // with CHARSET, Base64-encoded (every 3 bytes become 4 characters), decoded back to
            // text with CHARSET and appended to a fixed prefix.
            url.userInfo?.apply {
                requestBuilderMedia.addHeader(
                    u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                        "",
                        (u3bfu3bfu3bfu3aeu3bfu3bfu3bf.ГГ0413Г0413Г0413() xor 0xba093e08.toInt()).toChar(),
                        (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9a3).toChar()
                    ),
                    u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                        "",
                        (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x9804042b.toInt()).toChar(),
                        (u3bfu3bfu3aeu3bfu3bfu3bfu3bf.ГГ04130413ГГ0413() xor 0x4cdef9a2).toChar()
                    ) + Base64.encode(this.toByteArray(CHARSET)).toString(CHARSET)
                )
            }
        }
        // newCall only prepares the call; sendRequest runs it with execute().
        return httpClient.newCall(requestBuilderMedia.build())
    }

    private fun dumpResponse(url: URL, responseCode: Int, response: String?) {
        ApiResponse.describeStatus(responseCode)
        url.toString()
    }

    private fun validateRequest(url: String, requestBody: String?, method: EndpointApi.HttpMethod) {
        method.name
        requestBody.removeEmbeddedSensitiveData()
    }

    /**
     * Mutates the object in place. A null object does nothing, and JsonObject.remove ignores keys
     * that are absent.
     */
    private fun removeSensitiveFields(jsonObject: JsonObject?) {
        jsonObject?.apply {
            remove(EndpointApiProperty.ACCESS_TOKEN.toString())
            remove(EndpointApiProperty.PUSH_ID.toString())
        }
    }

    /**
     * Returns the receiver unchanged unless it contains either property name, ignoring case. The
     * test is a plain substring match, so the name appearing anywhere, even inside a value,
     * triggers JSON parsing.
     */
    private fun String?.removeEmbeddedSensitiveData(): String? {
        if(this != null ) {
            val isAccessToken = contains(EndpointApiProperty.ACCESS_TOKEN.toString(), true)
            val isPushId = contains(EndpointApiProperty.PUSH_ID.toString(), true)

            if (isPushId || isAccessToken) {
                return try {
                    // fromJson throws on malformed text, and asJsonObject throws when the top
                    // level is an array or primitive; both land in the catch.
                    val jsonData = Gson().fromJson(this, JsonElement::class.java).asJsonObject
                    // Only the object under one fixed key is cleaned, so the same fields at the
                    // top level stay. An absent key gives null and nothing is removed; a
                    // non-object value throws into the catch.
                    removeSensitiveFields(
                        jsonData.get(
                            u3d6u3d2u3d6u3d2u3d6u3d6u3d6.ѫѫѫ046B046Bѫ046B(
                                "",
                                (u3bfu3aeu3bfu3bfu3bfu3bfu3bf.ГГГ0413ГГ0413() xor 0x9804048b.toInt()).toChar(),
                                (u3bfu3aeu3aeu3bfu3bfu3bfu3bf.Г0413Г04130413Г0413() xor 0xaa995517.toInt()).toChar()
                            )
                        )?.asJsonObject
                    )
                    // Re-serializing yields compact JSON, so the input's whitespace and formatting
                    // are lost.
                    jsonData.toString()
                } catch (e: Exception) {
                    null  // assume it is not a JSON, something else...
                }
            }
        }
        return this
    }

    /**
     * Blocks on the calling thread. Any exception in the try, such as a malformed URL, a network,
     * TLS or pinning error, or the 503 check, is rethrown as ApiException2 with the original as
     * its cause.
     */
    override fun sendRequest(url: String, mediaType: String, requestBody: String?, method: EndpointApi.HttpMethod, token: String?): ApiResponse {
        validateRequest(url, requestBody, method)
        try {
            // OkHttp's Request.Builder.url(URL) accepts only http and https, so other protocols
            // throw inside buildRequest.
            val urlObject = URL(url)
            val response = buildRequest(method, urlObject, mediaType, requestBody, token).execute()
            return dumpResponse(response, urlObject)

        } catch (e: Exception) {
            throw ApiException2(e.message, e)
        }
    }

    /**
     * Passes a null body, so no method sends one; with POST or PUT, OkHttp rejects the request
     * inside buildRequest.
     */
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


    /**
     * The fixed media type fills both headers and, for a non-empty body, the content type. The
     * verb is the caller's, so passing GET drops requestBody.
     */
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

    /**
     * Each invocation of the returned lambda performs a fresh blocking getRequest. No thread is
     * started here, so the caller decides where it runs.
     */
    override fun asyncCall(url: String, method: EndpointApi.HttpMethod, token: String?): () -> ApiResponse {
        return { getRequest(url, method, token) }
    }
}
