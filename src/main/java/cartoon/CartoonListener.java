package cartoon;

public class CartoonListener {
}
