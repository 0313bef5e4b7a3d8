/*
 * Builds the message layer's objects by hand. It creates a MessageApi from a Retrofit instance, a
 * MessageRepository from the two DAOs, that API and storage, and a handler that wraps that
 * repository with a Context.
 */
package app.message

import android.content.Context
import app.api.MessageApi
import app.dao.LastSeenIndexDao
import app.dao.MessageDao
import app.messages.MessageRepository
import app.storage.ApplicationStorage
import retrofit2.Retrofit

class MessageModule {

    fun createMessageApi(retrofit: Retrofit): MessageApi {
        return retrofit.create(MessageApi::class.java)
    }

    /**
     * The return type is a different MessageRepository class from another package. It takes the
     * app.messages repository as its second argument, so that repository has to be built first,
     * for example with createMessageRepository.
     */
    fun createMessageHandler(
        context: Context,
        messageRepository: MessageRepository
    ): com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository {
        return com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository(context, messageRepository)
    }

    fun createMessageRepository(
        messageDAO: MessageDao,
        lastSeenIndexDAO: LastSeenIndexDao,
        messageAPI: MessageApi,
        applicationStorage: ApplicationStorage
    ): MessageRepository {
        return MessageRepository(
            messageDAO,
            lastSeenIndexDAO,
            messageAPI,
            applicationStorage
        )
    }
}
