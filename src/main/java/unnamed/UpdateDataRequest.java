package unnamed;

/**
 * Asks a list for its current cards (those changed since it was shown); it carries nothing, the
 * use case knows its repository.
 */
public class UpdateDataRequest extends UpdateRequest {
}
