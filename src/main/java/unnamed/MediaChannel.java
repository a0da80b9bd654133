package unnamed;

public class MediaChannel {
}
