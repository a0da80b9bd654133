// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.datatrasfer;

/** The Ximalaya API client. It is never set up here, so it holds no app key or pack id. */
public class CommonRequest {
    private static final CommonRequest INSTANCE = new CommonRequest();

    /** Asked for a new token when the old one stops working. */
    public interface ITokenStateChange {
        boolean getTokenByRefreshAsync();

        boolean getTokenByRefreshSync();

        void tokenLosted();
    }

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    /** The app key given at set-up; null here. */
    public String getAppKey() {
        return null;
    }

    /** The pack id given at set-up; null here. */
    public String getPackId() {
        return null;
    }
}
