/*
 * Registers, unregisters and updates a guest user through UserApi, running each call through
 * SafeApiCall's execute and returning a Result. Registration saves the returned token and ids in
 * ApplicationStorage and moves ApplicationState to AWAITING_CONFIRMATION. Unregister and update
 * send the stored user id and app instance id that registerUser writes. They then pass the
 * returned PollAtomLink to PollAtomLinkRepository, whose Result becomes theirs.
 */
package app.user

import app.access.model.GuestToken
import app.keys.async.Result
import app.repository.PollAtomLinkRepository
import app.repository.ApiRequest as SafeApiCall
import app.request.DeviceRegistrationRequest
import app.request.PushRegistrationRequest
import app.request.RequestContext as PollAtomLink
import storage.ApplicationState
import app.storage.ApplicationStorage
import app.storage.RegistrationStorage as RegisteredDeviceProperties
import app.user.api.UserApi
import retrofit2.Response

class UserRepository(
    private val userApi: UserApi,
    private val applicationStorage: ApplicationStorage,
    private val applicationState: ApplicationState,
    private val registeredDeviceProperties: RegisteredDeviceProperties,
    private val pollAtomLinkRepository: PollAtomLinkRepository
) {

    suspend fun registerUser(userId: String?, appInstanceId: String?, pushToken: String?): Result<GuestToken> {
        val deviceRegistrationRequest = DeviceRegistrationRequest(appInstanceId, userId, pushToken, registeredDeviceProperties.getDeviceId())
        val result = object : SafeApiCall<GuestToken>() {
            override suspend fun request(): Response<GuestToken> =
                userApi.registerUser(deviceRegistrationRequest)
        }.execute()

        // Storage and state change only on success; an error result is returned unchanged.
        if (!result.isError()) {
            // The stored token carries a "Token " prefix.
            applicationStorage.token = "Token ${result.data?.token}"
            applicationStorage.userId = userId
            // The same userId value is saved as the email too.
            applicationStorage.email = userId
            applicationStorage.guestId = result.data?.guestId
            applicationStorage.appInstanceId = appInstanceId
            applicationState.state = ApplicationState.RegistrationState.AWAITING_CONFIRMATION
        }

        return result
    }

    suspend fun unregisterUser(): Result<Unit> {
        val unregisterUserResult = object : SafeApiCall<PollAtomLink>() {
            override suspend fun request(): Response<PollAtomLink> =
                userApi.unregisterUser(applicationStorage.userId, applicationStorage.appInstanceId)
        }.execute()

        // On error, the error is copied into a new Result with no data. Otherwise the poll link is
        // resolved for a Unit result.
        return if (unregisterUserResult.isError()) {
            Result(null, unregisterUserResult.error)
        } else {
            pollAtomLinkRepository.getPollAtomLinkResponse(
                Unit::class.java,
                unregisterUserResult.data!!
            )
        }
    }

    suspend fun updateUser(pushToken: String?, userId: String?): Result<Unit> {
        val userUpdateRequest = PushRegistrationRequest(pushToken, userId)
        val updateUserResult = object : SafeApiCall<PollAtomLink>() {
            override suspend fun request(): Response<PollAtomLink> =
                userApi.updateUser(
                    applicationStorage.userId,
                    applicationStorage.appInstanceId,
                    userUpdateRequest
                )
        }.execute()

        // Same branching as unregisterUser: on error the error is passed on, otherwise the poll
        // link is resolved.
        return if (updateUserResult.isError()) {
            Result(null, updateUserResult.error)
        } else {
            pollAtomLinkRepository.getPollAtomLinkResponse(
                Unit::class.java,
                updateUserResult.data!!
            )
        }
    }
}
