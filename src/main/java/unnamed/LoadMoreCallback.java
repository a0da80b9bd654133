package unnamed;

public interface LoadMoreCallback {
}
