/*
 * Exposes server checks to the UI as LiveData: each public method launches a coroutine in
 * viewModelScope that calls one repository and, except sendLockInfo, writes the returned Result
 * into a lazily created MutableLiveData. Observers see results only through the read-only LiveData
 * getters. sendLockInfo publishes nothing; it marks the hotel's lock info as updated in storage
 * and logs the outcome.
 */
package sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.access.model.AgreementVersions
import app.access.model.UpdateStatus
import app.analytics.Analytics
import app.analytics.AnalyticsAction
import app.keys.async.Result
import app.repository.LegalConsentRepository
import app.repository.LockInfoRepository
import app.repository.ForceUpdateRepository
import kotlinx.coroutines.launch
import timber.log.Timber
import errors.ErrorType
import app.lock.LockInfo as RoomBatteryStatus
import app.storage.LockInfoStorage

class ApplicationSyncViewModel(
    private val legalConsentVersionRepository: LegalConsentRepository,
    private val lockInfoRepository: LockInfoRepository,
    private val forceUpdateRepository: ForceUpdateRepository,
    private val lockInfoStorage: LockInfoStorage
) : ViewModel() {

    /**
     * The instance is created on first access, whether through this field or its getter, so
     * writers and observers share one object.
     */
    private val legalConsent by lazy { MutableLiveData<Result<AgreementVersions>>() }
    val legalConsentLiveData: LiveData<Result<AgreementVersions>>
        get() = legalConsent

    private val lockStatus by lazy { MutableLiveData<Result<AgreementVersions>>() }
    val lockStatusLiveData: LiveData<Result<AgreementVersions>>
        get() = lockStatus

    private val forceUpdate by lazy { MutableLiveData<Result<UpdateStatus>>() }
    val forceUpdateLiveData: LiveData<Result<UpdateStatus>>
        get() = forceUpdate

    fun getLegalConsentVersions() {
        // viewModelScope runs on the main thread, so value can be assigned directly; the coroutine
        // is cancelled if the ViewModel is cleared before the repository returns.
        viewModelScope.launch { legalConsent.value = legalConsentVersionRepository.getLegalConsentVersion() }
    }

    fun updateLegalConsentVersions() {
        // The result is written to lockStatus, so it reaches observers of lockStatusLiveData, not
        // legalConsentLiveData.
        viewModelScope.launch { lockStatus.value = legalConsentVersionRepository.updateLegalConsent() }
    }

    fun checkIfForceUpdateNeeded(
        applicationFlavor: String,
        platform: String,
        accommodationType: String,
        applicationVersionName: String
    ) {
        viewModelScope.launch {
            forceUpdate.value =
                forceUpdateRepository.checkForceUpdate(applicationFlavor, platform, accommodationType,
                    applicationVersionName)
        }
    }

    fun sendLockInfo(hotelId: String, roomBatteryStatus: List<RoomBatteryStatus>) {
        viewModelScope.launch {
            val result = lockInfoRepository.sendLockInfo(hotelId, roomBatteryStatus)

            if (!result.hasError()) {
                lockInfoStorage.setLockInfoUpdated(hotelId)
                Timber.tag("LockInfoResult").d("Successfully updated lock info")
            } else {
                // Lock info rejected with 422 or 403 is still marked as updated
                if (result.error?.errorCode != null && (result.error?.errorCode == ErrorType.UNPROCESSABLE_ENTITY
                            || result.error?.errorCode == ErrorType.FORBIDDEN)) {
                    lockInfoStorage.setLockInfoUpdated(hotelId)
                }
                // Every error is logged, including 422 and 403; any other code, or a null error,
                // only logs and leaves the hotel unmarked in storage.
                Analytics.logError(AnalyticsAction.APPLICATION_STARTUP, result.error)
                Timber.tag("LockInfoResult").e("ERROR: Unsuccessfully updated lock info")
            }
        }
    }
}
