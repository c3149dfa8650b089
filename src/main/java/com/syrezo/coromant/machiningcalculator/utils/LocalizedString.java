package com.syrezo.coromant.machiningcalculator.utils;

/**
 * Translates English text through the table that LocalizationManager loaded.
 */
public class LocalizedString {

    /**
     * Returns the translation of key, or key itself when the table has none. null stays null.
     */
    public static String get(String key) {
        if (key == null) {
            return null;
        }
        String translation = LocalizationManager.mTranslations.get(key);
        return translation != null ? translation : key;
    }
}
