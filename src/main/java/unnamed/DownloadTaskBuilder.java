/*
 * Fluent aliases over DownloadBuilder: each method forwards to an inherited setter, or for
 * overwrite to the inherited entity, and returns this, so url and setUrl, dir and setDirectory,
 * fileName and setFileName do the same.
 */
package unnamed;

/**
 * Builds the entity of a file to download, with the short setter names the card actions use.
 */
public class DownloadTaskBuilder extends DownloadBuilder {

    public DownloadTaskBuilder url(String url) {
        setUrl(url);
        return this;
    }

    /**
     * Overrides the parent's setUrl with this narrower return type, so a chain keeps the short
     * names available.
     */
    public DownloadTaskBuilder setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    public DownloadTaskBuilder dir(String dir) {
        setDir(dir);
        return this;
    }

    public DownloadTaskBuilder setDirectory(String dir) {
        setDir(dir);
        return this;
    }

    public DownloadTaskBuilder fileName(String fileName) {
        setFileName(fileName);
        return this;
    }

    public DownloadTaskBuilder setFileName(String fileName) {
        super.setFileName(fileName);
        return this;
    }

    public DownloadTaskBuilder allowResume(boolean resume) {
        setResumable(resume);
        return this;
    }

    public DownloadTaskBuilder setOverwrite(boolean overwrite) {
        entity.setOverwrite(overwrite);
        return this;
    }
}
