// Stand-in for the social sign-in provider's SDK (a sign-in service, not rebuilt here): it answers with the
// account signed in on the device (its provider and access token); with none signed in it answers nothing.
package signin;

public final class SocialSignIn {
    public interface Callback {
        void onSignedIn(String provider, String token);
    }

    /** The device's signed-in account; null when none is. */
    public static String provider, token;

    public static void signIn(Callback callback) {
        if (provider != null && token != null) callback.onSignedIn(provider, token);
    }
}
