/*
 * Keeps a blacklist of card view types that failed to build, held in memory and persisted in
 * shared preferences as a string set stored under a hard-coded version key. The preferences are
 * opened lazily on first use by either public method. Both of those methods are synchronized on
 * the class, so loading and updating the set happen one at a time. When the stored version differs
 * from the current one, the new version is written and the set saved under the old version key is
 * removed, so types blacklisted under another version are forgotten.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppContext;

public class BrokenCardViewTypeManager {
    private static final String BROKEN_CARD_INFO = "broken_card_info";
    private static final String CURRENT_VERSION = "current_version";
    /**
     * This is replaced by the loaded set on first initialization and is empty until then.
     */
    private static Set<Integer> viewTypeArray = new HashSet<>();
    private static SharedPreferences sharedPreferences;

    private static Set<String> convertIntegerSetToStringSet(Set<Integer> intSet) {
        Set<String> stringSet = new HashSet<>();
        if (intSet == null) {
            return stringSet;
        }

        for (Integer value : intSet) {
            stringSet.add(String.valueOf(value));
        }
        return stringSet;
    }

    private static Set<Integer> convertStringSetToIntegerSet(Set<String> stringSet) {
        Set<Integer> intSet = new HashSet<>();
        if (stringSet == null) {
            return intSet;
        }

        // Entries that are not decimal integers are dropped, so {"3", "x", "17"} loads as {3, 17}.
        for (String str : stringSet) {
            try {
                intSet.add(Integer.parseInt(str));
            } catch (NumberFormatException ignore) {
            }
        }
        return intSet;
    }

    private static void initSharedPreferences() {
        // This runs once per process; later calls reuse the same preferences and in-memory set.
        if (sharedPreferences == null) {
            sharedPreferences = AppContext.getSharedPreferences(BROKEN_CARD_INFO);
            String version = sharedPreferences.getString(CURRENT_VERSION, "");
            String currentVersion = "7.0.4.0";
            if (!currentVersion.equalsIgnoreCase(version)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(CURRENT_VERSION, currentVersion);
                editor.remove(version);
                editor.apply();
            }
            // A missing key yields null, which converts to an empty set.
            viewTypeArray = convertStringSetToIntegerSet(sharedPreferences.getStringSet(currentVersion, null));
        }
    }

    /**
     * Card类型是否在黑名单中
     *
     * @param viewType 类型
     * @return true 当前类型在黑名单中，无法创建View; false 当前类型未在黑名单中
     */
    public synchronized static boolean isCardBroken(int viewType) {
        initSharedPreferences();
        return viewTypeArray.contains(viewType);
    }

    /**
     * 将Card类型加入黑名单中
     *
     * @param viewType card类型
     */
    public static synchronized void saveBrokenCardViewType(int viewType) {
        initSharedPreferences();
        // A duplicate type causes no write. Otherwise the whole set is written back under the
        // current version key, asynchronously through apply.
        if (!viewTypeArray.contains(viewType)) {
            viewTypeArray.add(viewType);
            String currentVersion = "7.0.4.0";
            sharedPreferences.edit().putStringSet(currentVersion, convertIntegerSetToStringSet(viewTypeArray)).apply();
        }
    }
}
