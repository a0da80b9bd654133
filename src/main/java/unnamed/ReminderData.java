package unnamed;

/**
 * A reminder card (for example "log in to keep your channels"): background, text and a button,
 * with what the button does (actionType, e.g. "login"; actionMode, e.g. "native").
 */
public class ReminderData extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String backgroundImageUrl;
    public String text;
    public String textColor;
    public String defaultTextColor = "#333333";
    public String buttonText;
    public String buttonTextColor;
    /** "icon" shows buttonIconUrl as the button. */
    public String buttonStyle;
    public String buttonIconUrl;
    public String actionType;
    public String actionMode;
}
