/*
 * Supplies MessageViewModel instances by pulling a MessageRepository and a NetworkChecker from two
 * injected providers. Each get() call asks both providers again and builds a new view model. The
 * static create and newInstance methods let callers build the factory or the model directly
 * without an instance.
 */
package app.chat;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageViewModel;

import app.ui2.NetworkChecker;

public final class ConversationFactory implements javax.inject.Provider<MessageViewModel> {
    private final javax.inject.Provider<MessageRepository> messageProvider;

    private final javax.inject.Provider<NetworkChecker> typeProvider;

    public ConversationFactory(
            javax.inject.Provider<MessageRepository> messageProvider, javax.inject.Provider<NetworkChecker> typeProvider) {
        this.messageProvider = messageProvider;
        this.typeProvider = typeProvider;
    }

    public static ConversationFactory create(
            javax.inject.Provider<MessageRepository> messageProvider, javax.inject.Provider<NetworkChecker> typeProvider) {
        return new ConversationFactory(messageProvider, typeProvider);
    }

    public static MessageViewModel newInstance(MessageRepository message, NetworkChecker type) {
        return new MessageViewModel(message, type);
    }

    @Override
    public MessageViewModel get() {
        // The dependencies are resolved on each call rather than in the constructor. Whether they
        // are shared or fresh therefore depends on the providers passed in.
        return newInstance(messageProvider.get(), typeProvider.get());
    }
}
