package com.torbedor.iReader.Plug.Fragment;

import com.torbedor.iReader.Plug.IPlatform;

/**
 * A loaded plugin package: its package name and the platform the host gives it.
 */
public class PluginPackage {
    public String mPackageName;
    public IPlatform mPlatForm;
}
