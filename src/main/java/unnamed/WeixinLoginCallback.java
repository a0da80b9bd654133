package unnamed;

/** Told how a WeChat login ended; state is the state string the login request was sent with. */
public interface WeixinLoginCallback {
    void onSuccess(String state);

    void onCancel(String state);

    void onVersionTooLow(String state);
}
