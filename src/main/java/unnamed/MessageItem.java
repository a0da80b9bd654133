package unnamed;

public class MessageItem {
}
