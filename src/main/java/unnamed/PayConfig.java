package unnamed;

/**
 * The payment channels' app ids. This build carries none: the QQ pay stand-in answers every
 * payment unpaid whatever the id.
 */
public class PayConfig {
    public static final String QQ_APP_ID = "";
}
