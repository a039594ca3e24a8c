/*
 * String-keyed storage for booleans, strings, dates and doubles. Each retrieve takes a default
 * value alongside the key, and each store returns a boolean, while removeKey and clear return
 * nothing. getAllKeys lists the keys currently held, and hasKey tests a single one.
 */
package com.galvemex.mobileapps.platformabstraction;

import java.util.ArrayList;
import java.util.Date;

public abstract class KeyValueStore {
    public abstract boolean hasKey(String key);

    public abstract void removeKey(String key);

    public abstract void clear();

    public abstract boolean retrieveBool(String key, boolean defaultValue);

    public abstract boolean storeBool(String key, boolean value);

    public abstract String retrieveString(String key, String defaultValue);

    public abstract boolean storeString(String key, String value);

    public abstract Date retrieveDate(String key, Date defaultValue);

    public abstract boolean storeDate(String key, Date date);

    public abstract double retrieveDouble(String key, double defaultValue);

    public abstract boolean storeDouble(String key, double value);

    public abstract ArrayList<String> getAllKeys();
}
