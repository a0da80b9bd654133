/*
 * Plain record describing a plugin: versions, package and plugin names, type, description and
 * enabled and installed flags.
 */
package com.torbedor.iReader.Plug;

public class PlugInfo {
    public int versionCode;
    public String versionName;
    public String packageName;
    public String pluginName;
    public PlugType type;
    public String description;
    public boolean enabled;
    public boolean installed;
}
