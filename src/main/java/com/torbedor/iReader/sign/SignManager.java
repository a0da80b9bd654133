package com.torbedor.iReader.sign;

import android.app.Activity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.DATE;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The daily sign of the shelf's header: whether the user signed today (kept per user and day),
 * and the digests shown beside it (the stored "digest_list" json; a default one when there is
 * none). The listener hears changes (flag 1: sign state, flag 2: reading time).
 */
public class SignManager {
    public static final int FLAG_SIGN = 1;
    public static final int FLAG_READ_TIME = 2;
    private static final SignManager sInstance = new SignManager();

    private SignListener listener;
    private WeakReference<Activity> activity;
    private String checkedDate;

    public static SignManager getInstance() {
        return sInstance;
    }

    public void setListener(SignListener listener) {
        this.listener = listener;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    /** Lets go of the activity, if it is the one attached. */
    public void detach(Activity activity) {
        if (this.activity != null && this.activity.get() == activity) {
            this.activity = null;
        }
    }

    private String signKey() {
        return "sign_date_" + Account.getInstance().getUserName();
    }

    public boolean isSignedToday() {
        return DATE.getFixedDateYMD().equals(SPHelper.getInstance().getString(signKey(), ""));
    }

    /** Tells the listener about the sign state when forced or when the day has changed. */
    public void checkSign(boolean force) {
        if (force || needRefresh()) {
            checkedDate = DATE.getFixedDateYMD();
            notifyListener(FLAG_SIGN);
        }
    }

    /** The header opens by itself while today's sign is still to do. */
    public boolean shouldExpand() {
        return !isSignedToday();
    }

    public boolean needRefresh() {
        return !DATE.getFixedDateYMD().equals(checkedDate);
    }

    public void onResume() {
        checkSign(false);
    }

    /** A make-up sign screen returned OK. */
    public void onPatchResult() {
        checkSign(true);
    }

    public void doSign() {
        if (!isSignedToday()) {
            SPHelper.getInstance().setString(signKey(), DATE.getFixedDateYMD());
        }
        notifyListener(FLAG_SIGN | FLAG_READ_TIME);
    }

    private void notifyListener(int flags) {
        if (listener != null) {
            listener.onSignUpdate(flags);
        }
    }

    /** Today's sign state for the header. */
    public SignData getSignData() {
        SignData data = new SignData();
        data.signDate = DATE.getFixedDateYMD();
        data.signed = isSignedToday();
        data.notSigned = !data.signed;
        data.needSign = data.notSigned;
        return data;
    }

    /** The digest at index of the stored list, or null. */
    public DigestData getDigest(int index) {
        List<DigestData> list = DigestData.parseBookDigestList(SPHelper.getInstance().getString("digest_list", ""));
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Today's digest: the first stored one, or a default digest. */
    public DigestData getDigestData() {
        DigestData digest = getDigest(0);
        if (digest == null) {
            digest = new DigestData();
            digest.isDefault = true;
        }
        return digest;
    }

    /** The calendar page shown beside the digest: the second stored item, or null. */
    public DigestData getCalendarData() {
        return getDigest(1);
    }
}
