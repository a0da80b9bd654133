/*
 * Module contract covering attach and dettach, binder access, dependency names and a
 * key-to-entry-name lookup.
 */
package com.torbedor.iReader.module.idriver;

import java.util.ArrayList;

public interface IModule<T extends IBinder>
{

    void attach();

    void dettach();

    T getBinder();

    ArrayList<String> dependency();

    String getEnterName(String key);

}
