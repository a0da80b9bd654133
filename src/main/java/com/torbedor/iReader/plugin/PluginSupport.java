/*
 * Answers whether plugins are supported; isSupported always returns true.
 */
package com.torbedor.iReader.plugin;

/*******
 * 本类为插件可使用的支持
 */

public class PluginSupport  {

    /***
     * 是否支持
     */
    public static boolean isSupported() {
        return true;
    }
}
