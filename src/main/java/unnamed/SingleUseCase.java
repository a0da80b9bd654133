package unnamed;

// E08-SKELETON
public class SingleUseCase<T, R> {
}
