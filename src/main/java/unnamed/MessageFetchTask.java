package unnamed;

public class MessageFetchTask {
}
