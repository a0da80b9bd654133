package unnamed;

/** What the paike upload page asks of the app. */
public interface PaiKeJsBridge {
    /** The page wants to pick media; info is its JSON with maxCount and remainCount. */
    void selectMediaFiles(String info);

    void deleteUploadFile(String id);

    void reUploadInfo(String id);

    void saveUploadInfo(boolean opt, String id);

    void onCompletionOfPaiKePageLoading();
}
