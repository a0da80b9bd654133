package unnamed;

// E08-SKELETON
public class TextLengthUtils {
}
