package com.wellatro.yac.ftintegrity.core;

/***
 * Permission names.
 */
public enum FtConstants$Permission {
    /**
     * Allows applications to open network sockets.
     */
    INTERNET,

    /**
     * Allows applications to bluetooth.
     */
    BLUETOOTH,

    /**
     * Allows read only access to phone state, including the phone number of the device,
     * current cellular network information, the status of any ongoing calls,
     * and a list of any PhoneAccounts registered on the device.
     * <p class="note">Note: The user will be prompted to accept this permission
     * during installation.</p>
     */
    READ_PHONE_STATE,

    /**
     * Allows an application to read from external storage.
     * <p class="note">Note: If <em>any</em> app requests this permission, then all apps
     * will get implicit access to shared storage location.</p>
     * <p class="note">&quot;Shared storage location&quot; is a conceptual name for shared locations
     * provided by the system that houses standard directories like Pictures, Music,
     * etc. </p>
     */
    READ_EXTERNAL_STORAGE,

    /**
     * Allows applications to access information about Wi-Fi networks.
     */
    ACCESS_WIFI_STATE,
    /**
     * Allows applications to access information about networks.
     */
    ACCESS_NETWORK_STATE,
    /**
     * Allows an application to access fine (e.g., GPS) location.
     */
    ACCESS_FINE_LOCATION,
    /**
     * Allows an application to access coarse (e.g., Cell-ID, WiFi) location.
     */
    ACCESS_COARSE_LOCATION,
    /**
    * Allows an application to access extra location provider commands.
    */
    ACCESS_LOCATION_EXTRA_COMMANDS,

    /**
    * Allows read access to the device's phone number(s). This is a subset of the capabilities
    * granted by {@link #READ_PHONE_STATE} but is exposed to instant applications.
    */
    READ_PHONE_NUMBERS
}
