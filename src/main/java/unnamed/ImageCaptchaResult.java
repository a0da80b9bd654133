package unnamed;

/** The server's answer to a request for an image captcha: result code (0 for success), message, image url. */
public class ImageCaptchaResult {
    private final int code;
    private final String message;
    private final String imageUrl;

    public ImageCaptchaResult(int code, String message, String imageUrl) {
        this.code = code;
        this.message = message;
        this.imageUrl = imageUrl;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
