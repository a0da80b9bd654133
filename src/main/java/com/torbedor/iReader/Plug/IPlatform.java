package com.torbedor.iReader.Plug;

/**
 * What the host offers a plugin (its package's platform, see Fragment.PluginPackage).
 */
public interface IPlatform {
}
