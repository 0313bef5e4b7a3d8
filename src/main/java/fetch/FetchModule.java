package fetch;

import app.api.MessageApi;
import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;
import app.notification.MessageRepository;
import app.storage.ApplicationStorage;

public class FetchModule {
    public MessageRepository provideGcmMessageRepository(MessageDao messageDao, LastSeenIndexDao lastSeenIndexDao, MessageApi messageApi, ApplicationStorage applicationStorage) {
        return new MessageRepository(messageDao, lastSeenIndexDao, messageApi, applicationStorage);
    }
}
