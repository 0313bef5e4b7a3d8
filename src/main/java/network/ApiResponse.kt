package network

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the backend's list and request answers: the value sits under "data".
 */
class ApiResponse<T>(@SerializedName("data") val data: T?)
