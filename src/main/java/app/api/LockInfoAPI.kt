package app.api

import app.lock.LockInfo
import app.request.RequestContext
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Uploads the lock (battery) reports collected for one hotel. */
interface LockInfoAPI {
    @POST("hotels/{hotelId}/lock-info")
    suspend fun sendLockInfo(@Path("hotelId") hotelId: String, @Body info: List<@JvmSuppressWildcards LockInfo>): RequestContext
}
