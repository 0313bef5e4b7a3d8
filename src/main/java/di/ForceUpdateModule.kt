/*
 * Creates the force-update Retrofit service, then a repository around it; the repository factory
 * needs that service as input.
 */
package di

import app.api.ForceUpdateAPI
import app.repository.ForceUpdateRepository
import retrofit2.Retrofit

class ForceUpdateModule {

    fun createForceUpdateAPI(retrofit: Retrofit): ForceUpdateAPI = retrofit.create(ForceUpdateAPI::class.java)

    fun createForceUpdateRepository(forceUpdateAPI: ForceUpdateAPI) =
        ForceUpdateRepository(forceUpdateAPI)
}
