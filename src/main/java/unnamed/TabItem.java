package unnamed;

// E08-SKELETON
public interface TabItem {
}
