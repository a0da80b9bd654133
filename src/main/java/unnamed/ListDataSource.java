package unnamed;

public interface ListDataSource {
    interface NewsListListener {
    }
}
