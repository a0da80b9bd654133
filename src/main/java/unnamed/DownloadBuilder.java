package unnamed;

/**
 * Builds the entity of a file to download: its url, and optionally the directory, file name and
 * whether an interrupted download resumes.
 */
public class DownloadBuilder {
    protected final DownloadEntity entity = new DownloadEntity();

    public DownloadBuilder setUrl(String url) {
        entity.setUrl(url);
        return this;
    }

    public DownloadBuilder setDir(String dir) {
        entity.setPath(dir);
        return this;
    }

    public DownloadBuilder setFileName(String fileName) {
        entity.setName(fileName);
        return this;
    }

    public DownloadBuilder setResumable(boolean resumable) {
        entity.setResumable(resumable);
        return this;
    }

    public DownloadEntity build() {
        entity.setDate(System.currentTimeMillis());
        return entity;
    }
}
