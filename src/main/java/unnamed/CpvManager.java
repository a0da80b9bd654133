package unnamed;

/**
 * The client's content-policy version ("cpv") sent with news list requests; empty until the
 * server names one.
 */
public class CpvManager {
    private static final CpvManager instance = new CpvManager();

    private String cpv = "";

    public static CpvManager getInstance() {
        return instance;
    }

    public String getCpv() {
        return cpv;
    }

    public void setCpv(String cpv) {
        this.cpv = cpv == null ? "" : cpv;
    }
}
