package app.async

/**
 * Stand-in for the key SDK's internal HTTP interface to its endpoint servers (implemented by
 * EndpointClient).
 */
interface EndpointApi {
    enum class HttpMethod { GET, POST, PUT, DELETE }

    fun sendRequest(url: String, mediaType: String, requestBody: String?, method: HttpMethod, token: String?): ApiResponse

    fun getRequest(url: String, method: HttpMethod, token: String?): ApiResponse

    fun postRequest(url: String, requestBody: String?, method: HttpMethod, token: String?): ApiResponse

    fun asyncCall(url: String, method: HttpMethod, token: String?): () -> ApiResponse
}
