// Stand-in for the MMA viewability tracking SDK (cn.com.mma, not served by any registry): only what this app calls.
package cn.com.mma.mobile.tracking.viewability.origin;

/** Result of a viewability check; state "VIEWABLE" means the ad was seen. */
public interface CallBack {
    void onSuccess(String state);

    void onFailed(String errorInfo);
}
