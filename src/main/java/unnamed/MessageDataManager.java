package unnamed;

public class MessageDataManager {
}
