package app.chat;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageViewModel;

import app.ui2.ConversationType;

/**
 * Each get() builds a new MessageViewModel from fresh get() calls on both providers.
 */
public final class ConversationFactory implements h9.a_2<MessageViewModel> {
    private final h9.a_2<MessageRepository> messageProvider;

    private final h9.a_2<ConversationType> typeProvider;

    public ConversationFactory(
            h9.a_2<MessageRepository> messageProvider, h9.a_2<ConversationType> typeProvider) {
        this.messageProvider = messageProvider;
        this.typeProvider = typeProvider;
    }

    public static ConversationFactory create(
            h9.a_2<MessageRepository> messageProvider, h9.a_2<ConversationType> typeProvider) {
        return new ConversationFactory(messageProvider, typeProvider);
    }

    /**
     * Builds the model directly from given dependencies, without the providers.
     */
    public static MessageViewModel newInstance(MessageRepository message, ConversationType type) {
        return new MessageViewModel(message, type);
    }

    @Override
    public MessageViewModel get() {
        return newInstance(messageProvider.get(), typeProvider.get());
    }
}
