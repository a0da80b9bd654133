/*
 * Generic binding listener: onBinded receives the bound value, and onUnbinded receives a count and
 * a message.
 */
package com.torbedor.iReader.module;

public interface IModuleListener<T>
{

    void onBinded(T t);

    void onUnbinded(int count, String msg);

}
