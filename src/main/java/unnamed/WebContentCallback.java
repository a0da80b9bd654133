package unnamed;

/**
 * A container of a local page in a chameleon template: it takes the card's event parameters.
 */
public interface WebContentCallback extends EventParamsReceiver {
}
