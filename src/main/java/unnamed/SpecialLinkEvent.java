package unnamed;

/** EventBus event: a special link (LinkUtils.isSpecialLink) was tapped; the link, when the sender gives it. */
public class SpecialLinkEvent {
    public final String link;

    public SpecialLinkEvent(String link) {
        this.link = link;
    }
}
