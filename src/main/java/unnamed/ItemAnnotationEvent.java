package unnamed;

/**
 * The like mark of an item changed.
 */
public class ItemAnnotationEvent extends ItemEvent {
    private final boolean annotation;

    public ItemAnnotationEvent(String itemId, boolean annotation) {
        super(itemId);
        this.annotation = annotation;
    }

    public boolean getAnnotation() {
        return annotation;
    }
}
