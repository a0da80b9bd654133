package unnamed;

public class NewsBrowseEvent {
}
