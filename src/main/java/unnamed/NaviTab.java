package unnamed;

public class NaviTab {
}
