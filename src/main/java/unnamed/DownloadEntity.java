/*
 * A plain mutable holder for one download's settings that checks nothing itself. The no-argument
 * constructor leaves every field at its default, and the ten-argument one fills the url, location,
 * proxy and cache fields. The three flags resumable, overwrite and isLocal, plus category, are set
 * only through their setters, so after either constructor they read false or null.
 */
package unnamed;

/**
 * A file to download, as the download manager keeps it (table DOWNLOAD_ENTITY, keyed by url):
 * where it goes (path and file name), whether it is fetched through the video proxy, and cache
 * limits. resumable, overwrite, the category and the local flag are not stored.
 */
public class DownloadEntity {
    private String url;
    private String path;
    private String name;
    /**
     * The boxed Boolean and Long fields stay null until set, so a caller that unboxes one of their
     * getters, for instance in an if on getProxy(), throws NullPointerException when that value
     * was never given.
     */
    private Boolean absolutePath;
    private String proxyUrl;
    private Boolean isCache;
    private Boolean proxy;
    private Long maxLength;
    private Long validate;
    private Long date;
    /**
     * Primitive flags, unlike the boxed ones above, cannot tell unset from false.
     */
    private boolean resumable;
    private boolean overwrite;
    private String category;
    private boolean isLocal;

    public DownloadEntity() {
    }

    /**
     * Argument order follows the field order; the four trailing fields keep their defaults, e.g.
     * resumable stays false even for an entity built with every argument.
     */
    public DownloadEntity(String url, String path, String name, Boolean absolutePath, String proxyUrl,
                          Boolean isCache, Boolean proxy, Long maxLength, Long validate, Long date) {
        this.url = url;
        this.path = path;
        this.name = name;
        this.absolutePath = absolutePath;
        this.proxyUrl = proxyUrl;
        this.isCache = isCache;
        this.proxy = proxy;
        this.maxLength = maxLength;
        this.validate = validate;
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(Boolean absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public Boolean getIsCache() {
        return isCache;
    }

    public void setIsCache(Boolean isCache) {
        this.isCache = isCache;
    }

    public Boolean getProxy() {
        return proxy;
    }

    public void setProxy(Boolean proxy) {
        this.proxy = proxy;
    }

    public Long getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Long maxLength) {
        this.maxLength = maxLength;
    }

    public Long getValidate() {
        return validate;
    }

    public void setValidate(Long validate) {
        this.validate = validate;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * The field and the getter both carry the is prefix, so the setter is setLocal and assigns
     * without this.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }
}
