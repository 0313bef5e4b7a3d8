/*
 * Fetches a server's messages from the message API and stores them in the local message table, and
 * makes sure an operator last-seen row exists for that server. Both public methods start a
 * subscription on the io scheduler and return at once without a result, so callers see outcomes
 * only in the log. The API call sends the token held in application storage.
 */
package app.notification;

import android.annotation.SuppressLint;

import java.util.List;

import app.api.MessageApi;
import app.api.MessagesResponse;

import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;
import app.dao.MessageEntity;
import app.dao.OperatorEntity;

import app.scheduler.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import timber.log.Timber;

import app.storage.ApplicationStorage;

public class MessageRepository {
    private MessageDao apiService;
    private LastSeenIndexDao lastSeenService;
    private MessageApi fcmStore;
    private ApplicationStorage settingsStore;

    public MessageRepository(MessageDao apiService,
                             LastSeenIndexDao lastSeenService,
                             MessageApi fcmStore,
                             ApplicationStorage settingsStore) {
        this.apiService = apiService;
        this.lastSeenService = lastSeenService;
        this.fcmStore = fcmStore;
        this.settingsStore = settingsStore;
    }

    @SuppressLint("CheckResult")
    public void fetchMessages(String serverId) {
        // getToken is read when fetchMessages is called, not when the request runs, so a token
        // changed afterwards is not used by this request.
        fcmStore
                .getMessages(settingsStore.getToken(), serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(r -> storeMessages(serverId, r))
                .subscribe(Observable::just, MessageRepository::logApiError);
    }

    /**
     * Converts the response into entities tagged with serverId and inserts them before returning
     * the raw list, so the count in the log is the response size, not a count of rows written.
     */
    private List storeMessages(String serverId, MessagesResponse response) {
        apiService.insertMessages(MessageEntity.fromResponse(response, serverId));
        Timber.tag("fcmrepo").d("Size of messages: %s", Integer.valueOf(response.getMessages().size()));
        return response.getMessages();
    }

    private static void logApiError(Throwable e) {
        Timber.tag("fcmrepo").e("API Error: %s", e.getLocalizedMessage());
    }

    @SuppressLint("CheckResult")
    public void prePopulateLastSeen(String serverId) {
        // Looks up the "operator" row for this server; any error from the lookup first triggers
        // insertLastSeenIndex through doOnError and is then still passed on to
        // logPrepopulateError, while a successful lookup only logs.
        lastSeenService
                .findLastSeenIndex("operator", serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError((e) -> insertLastSeenIndex(serverId, e))
                .subscribe(MessageRepository::logPrepopulateSuccess, MessageRepository::logPrepopulateError);
    }

    private void insertLastSeenIndex(String serverId, Throwable e) {
        // The new row carries serverId, -1L and the same "operator" kind that prePopulateLastSeen
        // looks up, so a later lookup for this server finds it.
        OperatorEntity operatorEntity = new OperatorEntity(serverId, -1L, "operator");

        lastSeenService.insert(operatorEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(MessageRepository::logInsertSuccess, MessageRepository::logInsertError);
    }

    private static void logInsertSuccess(Long aLong) {
        Timber.tag("insertLastSeenIndex").d("Inserted successfully");
    }

    private static void logInsertError(Throwable o) {
        Timber.tag("insertLastSeenIndex").e("Error INSERT: " + o);
    }

    private static void logPrepopulateSuccess(Long aLong) {
        Timber.tag("prepopulatelastseen").d("NO Error prePopulate");
    }

    private static void logPrepopulateError(Throwable o) {
        Timber.tag("prepopulatelastseen").e("Error prePopulate: " + o);
    }

}
