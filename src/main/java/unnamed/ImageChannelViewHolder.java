package unnamed;

public class ImageChannelViewHolder {
}
