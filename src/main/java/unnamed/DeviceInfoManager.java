package unnamed;

/**
 * Device facts sent with requests; the content-policy version comes from CpvManager.
 */
public class DeviceInfoManager {
    private static final DeviceInfoManager instance = new DeviceInfoManager();

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    public String getCpv() {
        return CpvManager.getInstance().getCpv();
    }
}
