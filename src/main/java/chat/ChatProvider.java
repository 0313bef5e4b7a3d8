/*
 * Supplies a Chat by taking a MobileKeysManager from its provider and passing it to
 * ChatModule.provideChat. The module's result is null-checked, and a new Chat is built on every
 * get().
 */
package chat;

/**
 * A factory providing the instance built by {@link ChatModule#provideChat}.
 */
public final class ChatProvider implements javax.inject.Provider<chat.Chat> {
  private final ChatModule module;
  private final javax.inject.Provider<app.ble.MobileKeysManager> mobileKeysManagerProvider;

  public ChatProvider(ChatModule module, javax.inject.Provider<app.ble.MobileKeysManager> mobileKeysManagerProvider) {
    this.module = module;
    this.mobileKeysManagerProvider = mobileKeysManagerProvider;
  }

  public static ChatProvider create(ChatModule module, javax.inject.Provider<app.ble.MobileKeysManager> mobileKeysManagerProvider) {
    return new ChatProvider(module, mobileKeysManagerProvider);
  }

  public static chat.Chat provide(ChatModule module, app.ble.MobileKeysManager mobileKeysManager) {
    // Throws instead of returning null if provideChat yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideChat(mobileKeysManager));
  }

  @Override
  public chat.Chat get() {
    // The key manager is looked up on each call, not at construction.
    return provide(module, mobileKeysManagerProvider.get());
  }
}
