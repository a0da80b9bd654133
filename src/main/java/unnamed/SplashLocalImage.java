package unnamed;

/**
 * A splash image kept on the device: the url it came from, where it is stored, and until when
 * it may be shown (stored by SplashLocalImageDao).
 */
public class SplashLocalImage {

    private Long id;
    private String imageUrl;
    private String localPath;
    private long endTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
