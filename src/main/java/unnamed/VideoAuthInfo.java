package unnamed;

/**
 * The grant for uploading videos: the address a video file is sent to (the upload token goes
 * along as the Authorization header).
 */
public class VideoAuthInfo {
    public String uploadUrl;

    public VideoAuthInfo(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
