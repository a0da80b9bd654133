package unnamed;

/**
 * Something that polls for new data: PollHandler calls updateData on each poll message, then asks
 * for the next one.
 */
public interface PollController {
    void updateData();

    void pollMessage(boolean immediate);
}
