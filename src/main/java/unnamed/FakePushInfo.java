package unnamed;

/** A simulated push shown in a banner: its title, picture and the address a tap opens. */
public class FakePushInfo {
    private String title;
    private String imageUrl;
    private String launchUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }
}
