/*
 * Opens the language list under a plain Application, clicks the row named "suomi" and checks three
 * things: the saved language code is "fi", the screen finishes, and LocaleUtil's localized
 * resources now use Finnish.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.LanguagePreference;

/** Choosing a language saves its code, and the texts follow it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class LanguageListActivityTest {

    @Test
    public void chosenLanguageIsSavedAndUsed() {
        LanguageListActivity activity = Robolectric.buildActivity(LanguageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.languageList);
        // A RecyclerView only creates child rows once it is measured and laid out; the 1000 by
        // 2000 frame leaves room for the rows to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View suomi = null;
        // The names are compared case-insensitively, and the last match wins. If no row shows the
        // name, suomi stays null and the click below fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.languageName);
            if (name.getText().toString().equalsIgnoreCase("suomi")) {
                suomi = list.getChildAt(i);
            }
        }
        suomi.performClick();

        // Reads the stored choice back through a new LanguagePreference, so it checks what was
        // saved rather than the activity's state.
        assertEquals("fi", new LanguagePreference(activity).getLanguage());
        assertTrue(activity.isFinishing());
        assertEquals("fi", app.ui2.LocaleUtil.getLocalizedResources(activity).getConfiguration().getLocales().get(0).getLanguage());
    }
}
