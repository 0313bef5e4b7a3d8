/*
 * Loads reservations and mobile keys for a screen and publishes the outcomes through LiveData.
 * Loading and updating reservations run as coroutines in viewModelScope. They go through
 * ReservationsInteractor, and loaded reservations are saved into the storages. Key syncing runs an
 * RxJava observable on the background scheduler, then applies each found key to the stored
 * reservations and assignments on the main scheduler. initDisposables must be called before
 * syncKeyStates or dispose, because the disposable container is created there.
 */
package app.reservation

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.ble.MobileKeyList
import app.keys.async.KeyFetcher
import app.keys.async.Result
import app.notification.CheckInNotificationScheduler
import app.analytics.Analytics
import app.analytics.AnalyticsAction
import app.ui2.AppSchedulers

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.MobileKeysException

import org.greenrobot.eventbus.EventBus

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.launch

import app.error.ErrorMapper
import errors.ErrorType

import app.model.CheckInRecord
import app.model.KeyFactory
import app.model.KeyState

import io.reactivex.rxjava3.disposables.CompositeDisposable

import app.storage.AssignmentStorage
import app.storage.LockInfoStorage
import app.storage.ReservationStorage

class ReservationViewModel(
	private val mobileKeysTask: KeyFetcher,
	private val reservationsInteractor: ReservationsInteractor,
	private val reservationStorage: ReservationStorage,
	private val assignmentStorage: AssignmentStorage,
	private val lockInfoStorage: LockInfoStorage,
	private val notificationScheduler: CheckInNotificationScheduler,
	private val keyFactory: KeyFactory,
	private val scheduler: AppSchedulers
) : ViewModel() {

	private val eventBus = EventBus.getDefault()

	/**
	 * Created only by initDisposables; reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var compositeDisposable: CompositeDisposable
	private val reservationsResult by lazy { MutableLiveData<Result<List<CheckInRecord>>>() }
	private val updateResult by lazy { MutableLiveData<Result<Unit>>() }

	private val loadingState = MutableLiveData<Boolean>()
	/**
	 * A plain flag read through isLoading, true only while loadReservations waits on the
	 * interactor; it is separate from loadingState, which only syncKeyStates posts.
	 */
	private var loading = false

	val reservations: LiveData<Result<List<CheckInRecord>>>
		get() = reservationsResult

	val updateReservationResult: LiveData<Result<Unit>>
		get() = updateResult

	fun initDisposables() {
		compositeDisposable = CompositeDisposable()
	}

	fun getLoading(): LiveData<Boolean> = loadingState

	fun isLoading(): Boolean = loading

	/** Cleared, not disposed: the screen stops and starts again with this view model, and adds more. */
	fun dispose() {
		compositeDisposable.clear()
	}

	fun updateReservation(reservationId: String, hotelId: String?, checkedIn: Boolean) {
		// The repository's result is posted unchanged, and postValue delivers it on the main
		// thread whatever thread the coroutine resumes on.
		viewModelScope.launch {
			val result = reservationsInteractor.updateReservation(reservationId, hotelId, checkedIn)
			updateResult.postValue(result)
		}
	}

	@SuppressLint("CheckResult")
	fun syncKeyStates() {
		// Each call adds another subscription to the container, and dispose clears all of them.
		compositeDisposable.add(
			createKeysObservable()
				.subscribeOn(scheduler.background())
				.observeOn(scheduler.main())
				.subscribe { keysResult: KeysResult<MobileKeyList> ->
					val exception: HMAException? = keysResult.error
					// When loading fails, the stored reservations and assignments keep their
					// previous key states and loadingState gets false.
					if (exception != null) {
						Analytics.logError(AnalyticsAction.GET_KEYS, exception)
						eventBus.postSticky(exception)
						loadingState.postValue(false)
						return@subscribe
					}

					// A record whose card number has no matching key, or any record when the
					// result has no value, gets keyFactory.create(null).
					for (record in reservationStorage.reservations) {
						val key: MobileKey? = keysResult.value?.findByCardNumber(record.cardNumber)
						val keyState = keyFactory.create(key)
						record.setKey(keyState)
					}

					// The loop runs over a snapshot copy of the assignments, not the storage's
					// live collection, while each one is updated.
					for (assignment in assignmentStorage.assignments.toList()) {
						val key: MobileKey? = keysResult.value?.findByCardNumber(assignment.cardNumber)
						val keyState = keyFactory.create(key)
						assignment.setKey(keyState)
						// The name is read after setKey, so buildKeyState gets the assignment's
						// current state name; updateKeyState then applies a state rebuilt from
						// that name plus whether a key was found.
						val keyStateStr: String = assignment.keyState.name
						val keyState2 = buildKeyState(key, keyStateStr)
						assignment.updateKeyState(keyState2)
					}
					// Posted only after every reservation and assignment has been updated.
					loadingState.postValue(true)
				}
		)
	}

	fun loadReservations() {
		viewModelScope.launch {
			// Set before the suspending call and reset only after the result is posted, so
			// isLoading stays true for the whole request.
			loading = true
			val result = reservationsInteractor.getReservations()
			if (result.hasError()) {
				// An unauthorized error wipes the stored reservations; any other error leaves
				// storage as it was.
				if (result.error?.errorCode == ErrorType.UNAUTHORIZED) reservationStorage.clear()
			} else {
				// Storing comes first because scheduleNotification reads the next reservation back
				// from storage.
				saveReservations(result.data)
				scheduleNotification()
			}

			// Posted on success and on failure alike.
			reservationsResult.postValue(result)
			loading = false
		}
	}

	private fun createKeysObservable(): Observable<KeysResult<MobileKeyList>> {
		// The load runs synchronously when subscribed, so the subscribeOn in syncKeyStates puts it
		// on the background scheduler. It emits one result and then completes. A
		// MobileKeysException becomes an empty key list with a mapped error instead of an onError
		// signal.
		return Observable.create { emitter ->
			val result: KeysResult<MobileKeyList> =
				try {
					val mobileKeyList = mobileKeysTask.load()
					KeysResult(mobileKeyList, null)
				} catch (e: MobileKeysException) {
					KeysResult(MobileKeyList(), ErrorMapper.fromMobileKeysException(e))
				}

			emitter.onNext(result)
			emitter.onComplete()
		}
	}

	private fun scheduleNotification() {
		// Nothing is scheduled when storage has no next reservation.
		reservationStorage.reservations.nextReservation()?.let {
			notificationScheduler.scheduleCheckIn(it)
		}
	}

	private fun saveReservations(reservations: List<CheckInRecord>) {
		reservationStorage.store(reservations)
		// Both storages get the same list, so lock info matches the stored reservation set.
		lockInfoStorage.update(reservations)
	}

	private fun buildKeyState(key: MobileKey?, keyState: String): KeyState {
		// The key counts as not revoked only when one was found for the card number.
		val isNotRevoked = key != null
		return KeyState.from(isNotRevoked, keyState, true)
	}

	/** The loaded mobile keys, or the error that kept them from loading. */
	class KeysResult<T>(val value: T?, val error: HMAException?)
}
