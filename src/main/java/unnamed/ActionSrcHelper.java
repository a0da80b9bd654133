package unnamed;

/**
 * Names of the places an action starts from, as the stats expect them ("actionSrc").
 */
public class ActionSrcHelper {

    public static String getName(int actionSrc) {
        switch (actionSrc) {
            case 9:
                return "favoriteList";
            case 10:
                return "favoriteSearch";
            default:
                return String.valueOf(actionSrc);
        }
    }
}
