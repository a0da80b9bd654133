package unnamed;

// E08-SKELETON
public class SimpleUseCase<T, R> {
}
