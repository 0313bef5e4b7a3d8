/*
 * Keeps the user's chosen language in the default shared preferences and returns a Context whose
 * resources use it. wrap reads the stored language, falling back to the default passed in, and
 * hands it to setLocale. setLocale stores it again and then builds the new configuration context.
 * Callers need the returned Context, since createConfigurationContext yields a new one.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    private static String getSavedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    public static Context wrap(Context context, String defaultLanguage) {
        String language = getSavedLanguage(context, defaultLanguage);
        return setLocale(context, language);
    }

    private static void saveLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    public static Context setLocale(Context context, String language) {
        saveLanguage(context, language);
        return updateResources(context, language);
    }

    @TargetApi(24)
    private static Context updateResources(Context context, String language) {

        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = new Locale(language);
        // Also changes the JVM-wide default Locale, which affects formatting everywhere in the
        // process, not only in the returned context.
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }
}
