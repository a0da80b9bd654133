package unnamed;

/**
 * Told how binding a mobile number ended.
 */
public interface BindStateListener {
    void onBindSuccess();

    void onBindCancel();
}
