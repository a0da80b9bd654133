package unnamed;

// E08-SKELETON
public class SingleRequestUseCase<T, R> {
}
