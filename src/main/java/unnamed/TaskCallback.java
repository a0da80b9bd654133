package unnamed;

// E08-SKELETON
public class TaskCallback<T> {
}
