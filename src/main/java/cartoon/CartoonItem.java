package cartoon;

public class CartoonItem {
}
