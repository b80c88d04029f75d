// Stand-in for the Play Games SDK's signed-in player (see README "Stand-ins"). The stand-in
// service never signs anyone in, so none is made by it.
package games;

public interface SignInAccount {
    String getUserId();

    String getDisplayName();

    String getToken();
}
