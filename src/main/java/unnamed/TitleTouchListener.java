package unnamed;

public class TitleTouchListener {
}
