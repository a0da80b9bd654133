package unnamed;

import android.content.Context;

/**
 * Handles the clicks on the ad a view currently shows (the view keeps one handler and points it
 * at each ad it binds): open, landing page, sign-up. See AdCardHandler.
 */
public class AdClickHandler {
    private AdCardHandler handler;

    private AdClickHandler(AdCard ad) {
        update(ad);
    }

    public static AdClickHandler create(AdCard ad) {
        return new AdClickHandler(ad);
    }

    public static AdClickHandler from(AdCard ad) {
        return new AdClickHandler(ad);
    }

    public void update(AdCard ad) {
        handler = ad == null ? null : new AdCardHandler(ad);
    }

    public void updateAd(AdCard ad) {
        update(ad);
    }

    public void release() {
        handler = null;
    }

    public boolean open(Context context) {
        return handler != null && handler.open(context);
    }

    public boolean handleClick(Context context) {
        return open(context);
    }

    public boolean openLandingPage(Context context) {
        return handler != null && handler.openLandingPage(context);
    }

    public boolean openDetail(Context context) {
        return openLandingPage(context);
    }

    public void handleCall(Context context) {
        if (handler != null) {
            handler.call(context);
        }
    }

    public void submitSignUp(String name, String phone, Context context) {
        if (handler != null) {
            handler.submit(name, phone, context);
        }
    }
}
