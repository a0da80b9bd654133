package unnamed;

/**
 * The kind of a book type as the reader's statistics name it.
 */
public class BookTypeHelper {

    public static String getIdentity(int type) {
        switch (type) {
            case 1:
                return "txt";
            case 2:
                return "umd";
            case 3:
                return "chm";
            case 5:
                return "epub";
            case 6:
                return "pdf";
            case 9:
            case 10:
                return "online";
            case 24:
                return "serialEpub";
            default:
                return String.valueOf(type);
        }
    }
}
