package unnamed;

/**
 * Uploads one picture from a local path to the paike storage (KS3, key prefix "fdcm-ugc"), signed
 * with the current upload token; the result is the URL of the uploaded picture.
 */
public class ImageUploadTask extends FileUploadTask {
    public ImageUploadTask(String path) {
        super("fdcm-ugc", path);
    }
}
