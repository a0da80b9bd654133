package unnamed;

public class ShelfHost {
}
