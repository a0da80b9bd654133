package unnamed;

public class MacroUtils {
}
