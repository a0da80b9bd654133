package unnamed;

public class IndexData {
}
