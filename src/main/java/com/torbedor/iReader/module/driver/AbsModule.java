/*
 * Base module that stores a name and a fixed tag. It gives attach and dettach empty bodies and
 * leaves the other IModule methods to subclasses.
 */
package com.torbedor.iReader.module.driver;

import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.module.idriver.IModule;

public abstract class AbsModule<T extends IBinder> implements IModule<T>
{
    public String tag;
    public String name;

    public AbsModule(String name)
    {
        // Every instance gets this same tag, whatever name is passed in.
        tag = "Module";
        this.name = name;
    }

    @Override
    public void attach()
    {
    }

    @Override
    public void dettach()
    {
    }

}
