/*
 * Handles an options-menu selection: the menu_about item starts the settings screen and counts as
 * handled, while any other item is passed to the activity's own onOptionsItemSelected, whose
 * result is returned.
 */
package app.model.sort;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.SettingsActivity;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * A class that handles the default option in the options menu.
 */
public final class MenuHandler {

	public static boolean handleMenuItem(MenuItem item, Activity activity) {
		boolean handled = false;
		int itemId = item.getItemId();
		if (itemId == R.id.menu_about) {
			openSettings(activity);
			handled = true;
		}
		// Reached only for items other than menu_about.
		if (!handled) {
			handled = activity.onOptionsItemSelected(item);
		}
		return handled;
	}

	private static void openSettings(final Activity activity) {
		Intent aboutIntent = new Intent(activity, SettingsActivity.class);
		activity.startActivity(aboutIntent);
	}
}
