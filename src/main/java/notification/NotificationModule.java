/*
 * Builds the MessageRepository used for notifications, passing two DAOs, the message API and the
 * app storage straight to its constructor; each call returns a new repository.
 */
package notification;

import app.api.MessageApi;
import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;
import app.notification.MessageRepository;
import app.storage.ApplicationStorage;

public class NotificationModule {
    public MessageRepository provideNotificationMessageRepository(MessageDao messageDao, LastSeenIndexDao lastSeenIndexDao, MessageApi messageApi, ApplicationStorage applicationStorage) {
        return new MessageRepository(messageDao, lastSeenIndexDao, messageApi, applicationStorage);
    }
}
