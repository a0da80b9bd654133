package unnamed;

public class ShelfBatchTask {
}
