/*
 * Process-wide holder for a privacy-permission state, loaded from InsightConfig with -1 as the
 * default and persisted on every set. It combines that state with plugin configs and a privacy
 * switch to decide whether the permission step is needed.
 */
package com.wellatro.news.ui.guide.welcomFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.PermissionSkipConfig;
import unnamed.SpecialUserConfig;
import unnamed.InsightConfig;
import unnamed.PrivacySwitch;
import unnamed.PluginManager;

public final class PrivacyPermissionHelper {

    public int permissionState;

    private PrivacyPermissionHelper() {
        permissionState = InsightConfig.getInstance().getPrivacyPermissionState(-1);
    }

    public static PrivacyPermissionHelper getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final PrivacyPermissionHelper instance = new PrivacyPermissionHelper();
    }

    /**
     * For a special user it returns true unless the state is satisfied; for others it returns true
     * unless the step is skipped. For example, a special user with state 0 and check count 1 gets
     * true.
     */
    public boolean needsPrivacyPermission() {
        return isSpecialUser() ? !isStateSatisfied() : !isPermissionSkipped();
    }

    public int getPermissionState() {
        return permissionState;
    }

    public void setPermissionState(int permissionState) {
        this.permissionState = permissionState;
        InsightConfig.getInstance().setPrivacyPermissionState(this.permissionState);
    }

    public boolean isSpecialUser() {
        // A user is special only when the SpecialUserConfig plugin value equals 1.
        return PluginManager.getInstance().get(SpecialUserConfig.class).getValue() == 1;
    }

    /**
     * The step is skipped when the privacy switch is off or the PermissionSkipConfig value is 0.
     */
    public final boolean isPermissionSkipped() {
        return !PrivacySwitch.getInstance().isEnabled() ||
                PluginManager.getInstance().get(PermissionSkipConfig.class).getValue() == 0;
    }

    /**
     * State 1 or the unset default -1 is satisfied, and so is any state once the stored check
     * count exceeds 2; for example, a count of 3 satisfies state 0.
     */
    public final boolean isStateSatisfied() {
        return permissionState == 1 ||
                permissionState == -1 ||
                InsightConfig.getInstance().getPrivacyCheckCount() > 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PrivacyPermissionState {
    }
}
