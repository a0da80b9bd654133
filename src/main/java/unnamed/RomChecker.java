package unnamed;

/**
 * Which vendor ROM the device runs, for features that behave differently per ROM.
 */
public class RomChecker {

    private static final RomChecker INSTANCE = new RomChecker();

    public static RomChecker getInstance() {
        return INSTANCE;
    }

    public boolean isHuawei() {
        return DeviceUtils.isHuawei();
    }

    public boolean isXiaomi() {
        return DeviceUtils.isXiaomi();
    }

    public boolean isOppo() {
        return DeviceUtils.isOppo();
    }

    public boolean isVivo() {
        return DeviceUtils.isVivo();
    }
}
