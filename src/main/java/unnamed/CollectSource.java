package unnamed;

/** Where an item put into a circle came from: another app, the clipboard, a post (outside link or document), or an article. */
public enum CollectSource {
    ThirdApp,
    Empty,
    OnExternalFeed,
    OnInternalFeed,
    OnDoc
}
