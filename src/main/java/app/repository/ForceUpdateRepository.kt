/*
 * Asks the force-update endpoint whether this app version, platform, device model and OS version
 * must update, and returns the answer or error as a Result.
 */
package app.repository

import app.access.model.UpdateStatus
import app.api.ForceUpdateAPI
import app.keys.async.Result

class ForceUpdateRepository(private val forceUpdateAPI: ForceUpdateAPI) {

    suspend fun checkForceUpdate(appVersion: String, platform: String, deviceModel: String, osVersion: String): Result<UpdateStatus> =
        object : ApiRequest<UpdateStatus>() {
            override suspend fun request() =
                forceUpdateAPI.getForceUpdate(appVersion, platform, deviceModel, osVersion)
        }.execute()
}
