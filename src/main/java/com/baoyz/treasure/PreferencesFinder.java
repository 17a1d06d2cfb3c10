/*
 * Builds the preferences implementation for a requested type, using the given context and
 * converter factory and either the default or a named preference file.
 */
package com.baoyz.treasure;

import android.content.Context;

import bee.application.com.shinpper.Utils.SaveInfo$$Preferences;

public class PreferencesFinder {
    public static Object get(Context context, Class<?> cls, String prefName, Converter.Factory factory) {
        // Matches when cls is SaveInfo$$Preferences itself or any supertype or interface of it;
        // any other class yields null at the end.
        if (cls.isAssignableFrom(SaveInfo$$Preferences.class)) {
            return prefName == null ? new SaveInfo$$Preferences(context, factory) : new SaveInfo$$Preferences(context, factory, prefName);
        }
        return null;
    }
}
