package unnamed;

/**
 * Who the user is: the account id and its type (0 guest, 1 registered, 2 auto-created guest,
 * 8 we-media). UserInfo adds the profile and login data.
 */
public class UserAccount {
    public long userId = -1;
    public int accountType;

    public boolean isGuest() {
        return accountType == 0 || accountType == 2;
    }
}
