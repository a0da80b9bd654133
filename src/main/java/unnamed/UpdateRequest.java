package unnamed;

/**
 * The request of a list update use case: it asks for the current cards of the list and carries
 * no parameters.
 */
public class UpdateRequest {
}
