package app.api

import app.access.model.UpdateStatus
import retrofit2.http.GET
import retrofit2.http.Query

/** Whether this app version must be updated before it may be used. */
interface ForceUpdateAPI {
    @GET("app/force-update")
    suspend fun getForceUpdate(
        @Query("flavor") flavor: String,
        @Query("platform") platform: String,
        @Query("accommodationType") accommodationType: String,
        @Query("appVersion") appVersion: String
    ): UpdateStatus
}
