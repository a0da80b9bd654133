package unnamed;

public class IndexGroup {
}
