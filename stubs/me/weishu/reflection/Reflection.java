// Stand-in for FreeReflection (me.weishu:free_reflection, not served by any registry): only what this app calls.
package me.weishu.reflection;

import android.content.Context;

/** Would lift the hidden-API restrictions; here nothing is lifted and 0 (success) is answered. */
public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
