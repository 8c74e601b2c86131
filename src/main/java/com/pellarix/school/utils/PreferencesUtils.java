/*
 * Stores strings, booleans, ints and Gson-serialized objects in an EncryptedPreferences store,
 * reached through one lazily created instance from get(). Writes go through edit() and apply(), so
 * they are queued rather than committed before the call returns. Reads fall back to defaults for a
 * missing key: "" for strings, true for booleans, 0 for ints and null for objects.
 */
package com.pellarix.school.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellarix.school.app.MineApplication;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.lang.reflect.Type;

public class PreferencesUtils {
    static PreferencesUtils preferencesUtils;
    /**
     * This store is built when the instance is constructed, so the application instance must
     * already be set up before the first get().
     */
    EncryptedPreferences encryptedPreferences = new EncryptedPreferences.
            Builder(MineApplication.getInstance()).
            withEncryptionPassword("ENCRYPTION_PASSWORD_PLACEHOLDER")
            .build();

    public static PreferencesUtils get() {
        if (preferencesUtils == null) {
            preferencesUtils = new PreferencesUtils();
        }
        return preferencesUtils;
    }

    public EncryptedPreferences getEncryptedPreferences() {
        return encryptedPreferences;
    }

    /**
     * Every later put and get on this shared instance uses the replacement store.
     */
    public void setEncryptedPreferences(EncryptedPreferences encryptedPreferences) {
        this.encryptedPreferences = encryptedPreferences;
    }

    public void putString(String key, String value) {
        encryptedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return encryptedPreferences.getString(key, "");
    }

    public void putBoolean(String key, Boolean value) {
        encryptedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as true, so "never set" cannot be told apart from "set to true".
        return encryptedPreferences.getBoolean(key, true);
    }

    public void putInt(String key, int value) {
        encryptedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return encryptedPreferences.getInt(key, 0);
    }

    /**
     * Only putObject and readObject are synchronized on the instance. The other reads and writes
     * are not ordered against them.
     */
    public synchronized <T> void putObject(String key, T data) {
        String json = new Gson().toJson(data);
        encryptedPreferences.edit().putString(key, json).apply();
    }

    public void removeObject(String key) {
        encryptedPreferences.edit().remove(key).apply();
    }

    /**
     * Returns null when the key is missing, when the stored string is empty, or when Gson cannot
     * parse it into type. Parse errors are printed, not thrown. For generic targets such as lists,
     * type must carry the full generic type.
     */
    public synchronized <T> T readObject(String key, Type type) {
        T data = null;
        try {
            String json = encryptedPreferences.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                data = new Gson().fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
