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
        // The returned subscription is dropped, so this request cannot be cancelled from here. On
        // success the stored list goes to k8.k_2::q. Errors are only logged.
        fcmStore
                .getMessages(settingsStore.getAccessToken(), serverId)
                .D(Schedulers.io())
                .s(Schedulers.io())
                .r(r -> storeMessages(serverId, r))
                .A(k8.k_2::q, MessageRepository::logApiError);
    }

    /**
     * Inserts the converted entities before logging. The response must carry a non-null message
     * list, or size() throws after the insert.
     */
    private List storeMessages(String serverId, MessagesResponse response) {
        apiService.insert(MessageEntity.fromResponse(response, serverId));
        ld.a_2.b("fcmrepo").a("Size of messages: %s", Integer.valueOf(response.getMessages().size()));
        return response.getMessages();
    }

    private static void logApiError(Throwable e) {
        ld.a_2.b("fcmrepo").b("API Error: %s", e.getLocalizedMessage());
    }

    @SuppressLint("CheckResult")
    public void prePopulateLastSeen(String serverId) {
        // The callback given to c receives a Throwable and writes a default operator row for this
        // server. Outcomes of both the lookup and the insert are only logged.
        lastSeenService
                .getLastSeenIndex("operator", serverId)
                .k(Schedulers.io())
                .h(Schedulers.io())
                .c((e) -> insertLastSeenIndex(serverId, e))
                .i(MessageRepository::logPrepopulateSuccess, MessageRepository::logPrepopulateError);
    }

    private void insertLastSeenIndex(String serverId, Throwable e) {
        // The default row stores -1 under the "operator" entry for this server.
        OperatorEntity operatorEntity = new OperatorEntity(serverId, -1L, "operator");

        lastSeenService.insert(operatorEntity)
                .k(Schedulers.io())
                .h(Schedulers.io())
                .i(MessageRepository::logInsertSuccess, MessageRepository::logInsertError);
    }

    private static void logInsertSuccess(Long aLong) {
        ld.a_2.b("insertLastSeenIndex").a("Inserted successfully");
    }

    private static void logInsertError(Throwable o) {
        ld.a_2.b("insertLastSeenIndex").b("Error INSERT: " + o);
    }

    private static void logPrepopulateSuccess(Long aLong) {
        ld.a_2.b("prepopulatelastseen").a("NO Error prePopulate");
    }

    private static void logPrepopulateError(Throwable o) {
        ld.a_2.b("prepopulatelastseen").b("Error prePopulate: " + o);
    }

}
