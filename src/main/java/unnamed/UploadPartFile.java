package unnamed;

/**
 * A response header line as the publish screen's upload listeners see it (the uploader hands
 * them the headers of the KS3 reply).
 */
public class UploadPartFile extends ResponseHeader {
    public UploadPartFile(String name, String value) {
        super(name, value);
    }

    static UploadPartFile[] of(ResponseHeader[] headers) {
        if (headers == null) {
            return null;
        }
        UploadPartFile[] files = new UploadPartFile[headers.length];
        for (int i = 0; i < headers.length; i++) {
            files[i] = new UploadPartFile(headers[i].name, headers[i].value);
        }
        return files;
    }
}
