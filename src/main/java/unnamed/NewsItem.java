package unnamed;

import java.io.Serializable;

public class NewsItem implements Serializable {
    public enum PageType { News, PictureGallery, Joke, Beauty, Video, Audio }
    public enum ContentType { News, PictureGallery, Beauty, Video, Audio }
}
