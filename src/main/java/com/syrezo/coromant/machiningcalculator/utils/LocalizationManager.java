package com.syrezo.coromant.machiningcalculator.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the translation table that LocalizedString reads, from a strings file of
 * "English text" = "translation"; entries with C-style comments.
 */
public class LocalizationManager {
    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*=\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*;");
    private static final Pattern COMMENT = Pattern.compile("/\\*.*?\\*/|^\\s*//.*$", Pattern.DOTALL | Pattern.MULTILINE);

    static Map<String, String> mTranslations = new HashMap<>();

    /**
     * Replaces the whole table with the entries of the stream, which is read to its end and
     * closed. resourceName names the file for the log only.
     */
    public static void initializeWithResource(InputStream in, String resourceName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        Map<String, String> translations = new HashMap<>();
        Matcher matcher = ENTRY.matcher(COMMENT.matcher(out.toString("UTF-8")).replaceAll(""));
        while (matcher.find()) {
            translations.put(unescape(matcher.group(1)), unescape(matcher.group(2)));
        }
        Log.d("LocalizationManager", resourceName + ": " + translations.size() + " entries");
        mTranslations = translations;
    }

    private static String unescape(String text) {
        return text.replace("\\n", "\n").replace("\\\"", "\"").replace("\\\\", "\\");
    }
}
