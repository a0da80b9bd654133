/*
 * Process-wide holder for an enter-status int. The value is loaded from InsightConfig with -1 as
 * the default and written back on every set. It also decides which welcome view to create.
 */
package com.wellatro.news.ui.guide.welcomFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.InsightConfig;
import unnamed.WelcomeView;

public final class EnterAppHelper {

    @Retention(RetentionPolicy.SOURCE)
    public @interface EnterStatus {
    }

    public int enterStatus;

    private EnterAppHelper() {
        enterStatus = InsightConfig.getInstance().getEnterStatus(-1);
    }

    public static EnterAppHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM builds the single instance once, when this holder class is first used by
     * getInstance.
     */
    public static class InstanceHolder {
        public static final EnterAppHelper instance = new EnterAppHelper();
    }

    public int getEnterStatus() {
        return enterStatus;
    }

    /**
     * Updates the in-memory value and persists it, so the next process start reads the same
     * status.
     */
    public void setEnterStatus(@EnterStatus int enterStatus) {
        this.enterStatus = enterStatus;
        InsightConfig.getInstance().setEnterStatus(this.enterStatus);
    }

    /**
     * Always returns true, so createWelcomeFragment returns an oppoWelcomeFragment.
     */
    public boolean isOppoStyle() {
        return true;
    }

    /** The app was entered through the partner (OPPO style) welcome flow. */
    public boolean isPartnerEntry() {
        return isOppoStyle();
    }

    public WelcomeView createWelcomeFragment(){
        if (isOppoStyle()){
            return new oppoWelcomeFragment();
        }else{
            return new WelcomeFragment();
        }
    }
}
