package unnamed;

/** A circle as a feed card shows it: picture, title and how many members and posts it has. */
public class CircleItem {
    public String id;
    public String imageUrl;
    public String title;
    public String description;
    public int memberCount;
    public int threadCount;

    public Circle toCircle() {
        Circle circle = CircleManager.getInstance().getCircle(id);
        if (circle == null) {
            circle = new Circle();
            circle.id = id;
            circle.name = title;
            circle.description = description;
            circle.imageUrl = imageUrl;
            circle.memberCount = memberCount;
            circle.feedCount = threadCount;
        }
        return circle;
    }
}
