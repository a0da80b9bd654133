package com.torbedor.iReader.account.Login.model;

/**
 * The state of the login screens: which login page is shown, which way a password is changed and
 * which step the flow is in, and how the pages lay themselves out.
 */
public class LoginStatus {
    /** 0: the code page, 1: the password page (LoginFragment.MODE_*). */
    private static int sLoginType;
    /** 1: change by the old password, 2: by a code sent to the phone. */
    private static int sChangePwdType = 1;
    /** 0: logging in, 1: setting a password. */
    private static int sStatus;

    public static void setLoginType(int type) {
        sLoginType = type;
    }

    public static int getLoginType() {
        return sLoginType;
    }

    public static void setChangePwdType(int type) {
        sChangePwdType = type;
    }

    public static int getChangePwdType() {
        return sChangePwdType;
    }

    public static void setStatus(int status) {
        sStatus = status;
    }

    public static int getStatus() {
        return sStatus;
    }

    /** The user agreement and privacy policy are shown on the login page and in the settings. */
    public static boolean isAgreementRequired() {
        return true;
    }

    public static boolean showPolicyEntries() {
        return isAgreementRequired();
    }

    /** The short layout (no bottom bar) is for small screens only. */
    public static boolean isCompactLayout() {
        return false;
    }
}
