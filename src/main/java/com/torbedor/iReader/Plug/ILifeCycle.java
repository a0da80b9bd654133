/*
 * Base class whose lifecycle hooks all do nothing by default, so subclasses override only the ones
 * they need.
 */
package com.torbedor.iReader.Plug;

public abstract class ILifeCycle {
    public void onCreate(Object bundle) {
    }

    public void onStart(Object bundle) {
    }

    public void onResume(Object bundle) {
    }

    public void onPause(Object bundle) {
    }

    public void onStop(Object bundle) {
    }

    public void onDestory(Object bundle) {
    }
}
