package unnamed;

/** The user's circles changed (joined or left): post lists load again. */
public class RefreshEvent {
}
