package unnamed;

// E08-SKELETON
public class ShowVideoEvent {
}
