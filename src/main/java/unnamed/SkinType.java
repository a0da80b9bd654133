package unnamed;

/**
 * One skin the user can pick: its id (as SkinManager stores it), the name shown, and its main
 * colour.
 */
public class SkinType {

    private final String id;
    private final String name;
    private final int color;

    public SkinType(String id, String name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
