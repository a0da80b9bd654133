/*
 * Keeps a lazily created shared instance, along with the plugin info list and a platform
 * reference.
 */
package com.torbedor.iReader.Plug;

import com.torbedor.iReader.Plug.Fee.IPlugFee;

import java.util.List;

public class PlugMgr {
    public static PlugMgr instance;
    public List<PlugInfo> plugInfos;
    public IPlatform platform;

    public IPlugFee getFee(String plugName) {
        return null;
    }
    public void loadPlug(String plugName){
    }

    /**
     * This is an instance method, so an object is needed to call it; it creates the static
     * instance on the first call and returns that same one afterwards.
     */
    public PlugMgr getInstance() {
        if (instance == null) {
            instance = new PlugMgr();
        }
        return instance;
    }
}
