package unnamed;

/**
 * Card with no state of its own beyond CardBase.
 */
public class SimpleCard extends CardBase {
    public SimpleCard() {
        super();
    }
}
