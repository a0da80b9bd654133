/*
 * Provides a lazily created singleton via volatile double-checked locking. Beyond that instance,
 * the class holds no state and no behaviour.
 */
package com.wellatro.news.lockscreen.view;

public class LockScreenManager {

    private static volatile LockScreenManager instance;


    public static LockScreenManager getInstance(){
        if(instance == null){
            synchronized (LockScreenManager.class){
                if(instance == null){
                    instance = new LockScreenManager();
                }
            }
        }

        return instance;
    }
}
