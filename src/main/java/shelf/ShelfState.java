package shelf;

public class ShelfState {
}
