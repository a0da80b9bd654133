package com.sdk.base.framework.util.module;

/**
 * Stand-in for the outside SDK's module binder (com.sdk.base): no optional SDK module is bundled
 * here, so none is available.
 */
public class ModuleBinder {
    public static boolean isAvailable() {
        return false;
    }
}
