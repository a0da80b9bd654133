package unnamed;

public class ImageChannelItem {
}
