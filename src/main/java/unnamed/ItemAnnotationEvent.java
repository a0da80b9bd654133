package unnamed;

public class ItemAnnotationEvent {
}
