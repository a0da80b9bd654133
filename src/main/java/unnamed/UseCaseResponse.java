package unnamed;

/**
 * The response of a use case that only reports that it ran: it carries no data.
 */
public class UseCaseResponse {

    public static UseCaseResponse empty() {
        return new UseCaseResponse();
    }

    public static UseCaseResponse create() {
        return new UseCaseResponse();
    }
}
