/*
 * A list of string pairs built from varargs. A null array gives an empty list, and duplicates are
 * kept.
 */
package com.wellatro.networkdns;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;

public class PreSettingDnsPairs extends ArrayList<Pair<String, String>> {
    public PreSettingDnsPairs(Pair<String, String>... pairs) {
        if (pairs != null) {
            addAll(Arrays.asList(pairs));
        }
    }
}
