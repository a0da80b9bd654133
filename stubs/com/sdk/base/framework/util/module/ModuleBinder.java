// Stand-in for the base SDK framework's module binder (com.sdk.base.framework, not served by any registry): only what this app calls.
package com.sdk.base.framework.util.module;

/** Tells whether an extra SDK module is bound in; none is here. */
public class ModuleBinder {
    public static boolean isAvailable() {
        return false;
    }
}
