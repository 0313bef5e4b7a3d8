/*
 * Builds the deep-link adapter and the message-status repository by plain constructor calls, a new
 * object per call; MessageStatusRepositoryFactory calls the repository method with DAOs taken from
 * its providers.
 */
package appstate;

import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;

import deeplinks.DeepLinkAdapter;
import messagestatus.MessageStatusRepository;

public class LifecycleModule {
    public DeepLinkAdapter provideDeepLinkHandler(HotelImageLoader hotelImageLoader) {
        return new DeepLinkAdapter(hotelImageLoader);
    }

    public MessageStatusRepository provideMessageStatusRepository(MessageDao messageDao, LastSeenIndexDao lastSeenIndexDao) {
        return new MessageStatusRepository(messageDao, lastSeenIndexDao);
    }
}
