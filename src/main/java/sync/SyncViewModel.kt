package sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.access.model.Enrollment
import app.ble.MobileKeysManager
import app.error.ErrorMapper
import app.keys.async.Result
import app.reservation2.ReservationRepository
import app.storage.AssignmentStorage
import app.storage.ReservationStorage
import com.assaabloy.mobilekeys.api.MobileKeysException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ApplicationState

/**
 * Enrollment of the key endpoint (invitation code from the backend, then SDK setup) and the way
 * out of an invalid registration: back to registration, or wiping the stored data.
 */
class SyncViewModel(
    private val reservationRepository: ReservationRepository,
    private val mobileKeysManager: MobileKeysManager,
    private val applicationState: ApplicationState,
    private val reservationStorage: ReservationStorage,
    private val assignmentStorage: AssignmentStorage
) : ViewModel() {

    private val enrollmentResult = MutableLiveData<Result<Enrollment>>()
    private val loading = MutableLiveData<Boolean>()
    private val registrationResult = MutableLiveData<Result<Unit>>()
    private var enrolling = false

    fun getEnrollmentResult(): LiveData<Result<Enrollment>> = enrollmentResult

    fun getLoading(): LiveData<Boolean> = loading

    fun getRegistrationResult(): LiveData<Result<Unit>> = registrationResult

    fun isEnrolling(): Boolean = enrolling

    fun setEnrolling(enrolling: Boolean) {
        this.enrolling = enrolling
    }

    fun enroll() {
        enrolling = true
        viewModelScope.launch {
            var result = reservationRepository.requestEnrollment()
            val code = result.data?.invitationCode
            if (!result.isError && code != null) {
                result = try {
                    withContext(Dispatchers.IO) { mobileKeysManager.personalizeWithRetry(code) }
                    result
                } catch (e: MobileKeysException) {
                    Result(null, ErrorMapper.fromMobileKeysException(e))
                }
            }
            enrollmentResult.value = result
        }
    }

    /** The registration is no longer valid: forget its stays and start registering again. */
    fun retry() {
        loading.value = true
        viewModelScope.launch {
            registrationResult.value = try {
                clearData()
                Result(Unit, null)
            } catch (e: RuntimeException) {
                Result(null, ErrorMapper.map(e))
            }
            loading.value = false
        }
    }

    fun clearData() {
        reservationStorage.clear()
        assignmentStorage.clear()
        applicationState.state = ApplicationState.RegistrationState.UNREGISTERED
    }

    /** Key states come from the key sync of the reservation view model; nothing is kept here. */
    fun updateKeyState(keyId: String?, reservationId: String?) {
    }

    /** Access points come with the reservations from the backend; nothing is kept here. */
    fun updateAccessPoint(accessPointId: Any?, reservationId: String?) {
    }
}
