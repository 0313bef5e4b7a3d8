package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.access.model.GuestToken
import app.keys.async.Result
import app.repository.LegalConsentRepository
import app.user.UserRepository
import kotlinx.coroutines.launch
import ui.DeviceSettings
import verification.VerificationEmail

/**
 * Registers this app instance for the e-mail entered; the push token follows later (device
 * properties update). After a registration the legal versions just accepted are fetched and stored.
 */
class RegisterViewModel(
    private val legalConsentRepository: LegalConsentRepository,
    private val userRepository: UserRepository,
    private val deviceSettings: DeviceSettings
) : ViewModel() {

    private val registration = MutableLiveData<Result<GuestToken>>()

    fun register(): LiveData<Result<GuestToken>> = registration

    fun register(email: String) {
        VerificationEmail.pendingEmail = email
        viewModelScope.launch {
            val result = userRepository.registerUser(email, deviceSettings.newAppInstanceId(), null)
            if (!result.isError) {
                legalConsentRepository.getLegalConsentVersion(accepted = true)
            }
            registration.value = result
        }
    }
}
