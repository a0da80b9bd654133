package unnamed;

import android.content.Context;

/** Authorities of the app's content providers: the package name, a dot, then the provider's name. */
public class ProviderAuthorityUtils {

    public static String getAuthority(Context context, String providerName) {
        return context.getPackageName() + "." + providerName;
    }
}
