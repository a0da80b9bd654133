package unnamed;

public class ChannelMessageRequest {
}
