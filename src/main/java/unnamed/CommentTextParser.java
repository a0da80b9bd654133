package unnamed;

/** Splits a comment text into its words and its GIF code (see EmotionManager). */
public class CommentTextParser {

    public static String extractGifCode(String text) {
        return EmotionManager.extractGif(text);
    }

    public static String stripGifCode(String text) {
        return EmotionManager.stripGif(text);
    }
}
