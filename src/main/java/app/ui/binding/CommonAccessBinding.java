/*
 * Wraps an already inflated layout whose root is a ScrollView and exposes its two text views as
 * final fields. bind looks each child up by ID below the root and either builds the binding or
 * throws, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class CommonAccessBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView commonAccess;

  @NonNull
  public final TextView commonRooms;

  // Names the key state widget reads for the same views.
  public final TextView title;
  public final TextView rooms;

  private CommonAccessBinding(@NonNull ScrollView rootView, @NonNull TextView commonAccess,
      @NonNull TextView commonRooms) {
    this.rootView = rootView;
    this.commonAccess = commonAccess;
    this.commonRooms = commonRooms;
    this.title = commonAccess;
    this.rooms = commonRooms;
  }

  @NonNull
  public static CommonAccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, and id keeps the ID tried
    // last. So if commonAccess is found but commonRooms is not, the message names commonRooms.
    missingId: {
      id = R.id.commonAccess;
      TextView commonAccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonAccess == null) {
        break missingId;
      }

      id = R.id.commonRooms;
      TextView commonRooms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonRooms == null) {
        break missingId;
      }

      return new CommonAccessBinding((ScrollView) rootView, commonAccess, commonRooms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
