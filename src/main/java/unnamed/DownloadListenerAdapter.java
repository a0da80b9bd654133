package unnamed;

/**
 * A DownloadListener to subclass when only some of the callbacks matter; all do nothing here.
 */
public abstract class DownloadListenerAdapter implements DownloadListener {
}
