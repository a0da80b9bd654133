package unnamed;

/**
 * Told by the usage guide's role page when the picked role's channels are saved.
 */
public interface RolePageCallback {
    void onRoleSaved(boolean success);
}
