/*
 * Mutable holder of one plugin's id, version, installed flag, extra string, page name and Bundle.
 */
package com.torbedor.iReader.plugin.dync;

import android.os.Bundle;

public class PluginHolder {
    
    public String mPluginId;
    
    public double mPluginVersion;

    public boolean mIsInstalled;
    
    public String mExtra;
    
    public String mPageName;
    
    public Bundle bundle;
}
