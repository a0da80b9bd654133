package unnamed;

public class MessageHandler {
}
