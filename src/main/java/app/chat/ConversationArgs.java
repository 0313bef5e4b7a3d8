/*
 * Packs the conversation screen's arguments into a Bundle under fixed keys, and reads some of them
 * back. The id readers take the saved instance state first and the launching Intent second, so the
 * value restored after recreation overrides the original extra. The flag reader looks only at the
 * Intent.
 */
package app.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class ConversationArgs {

  /**
   * The keys written here must match the string literals used by the readers below. A renamed key
   * silently makes its reader return null or false.
   */
  public static Bundle createArguments(String reservationId, String conversationId, String hotelId, boolean isConversationStarted, String type) {
    final Bundle arguments = new Bundle();
    arguments.putString("bundle_key_reservation_id", reservationId);
    arguments.putString("bundle_key_conversation_id", conversationId);
    arguments.putString("bundle_key_hotel_id", hotelId);
    arguments.putBoolean("bundle_key_is_conversation_started", isConversationStarted);
    arguments.putString("bundle_key_type", type);

    return arguments;
  }

  /**
   * The cast is unchecked. A stored value of another type only fails with ClassCastException where
   * the caller assigns it, for example at a String return. A key found in neither source yields
   * null.
   */
  private static <T> T getExtra(Intent intent, @Nullable Bundle savedInstanceState, String key) {
    if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
      return (T) savedInstanceState.get(key);
    } else if (intent.hasExtra(key)) {
      return (T) intent.getExtras().get(key);
    } else {
      return null;
    }
  }

  public static String getConversationId(Intent intent, @Nullable Bundle savedInstanceState) {
    return getExtra(intent, savedInstanceState, "bundle_key_conversation_id");
  }

  /**
   * Reads only the Intent, not saved state, and defaults to false when the extra is absent.
   */
  public static boolean isConversationStarted(Intent intent) {
    return intent.getBooleanExtra("bundle_key_is_conversation_started", false);
  }

  public static String getReservationId(Intent intent, @Nullable Bundle savedInstanceState) {
    return getExtra(intent, savedInstanceState, "bundle_key_reservation_id");
  }
}
