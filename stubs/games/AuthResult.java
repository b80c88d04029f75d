// Stand-in for the Play Games SDK's sign-in result (see README "Stand-ins").
package games;

public final class AuthResult {
    public static final AuthResult SUCCESS = new AuthResult(true);
    public static final AuthResult FAILURE = new AuthResult(false);

    private final boolean authenticated;

    private AuthResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
