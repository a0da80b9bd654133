package unnamed;

import java.io.File;

/**
 * Hears an image download: the file when it finished, or the error or cancel (see
 * DownloadCallback).
 */
public interface ImageDownloadCallback extends DownloadCallback<File> {
}
