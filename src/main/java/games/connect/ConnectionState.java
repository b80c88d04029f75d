/*
 * Four named states, from UNINITIALIZED through AUTHENTICATION_FAILED, with no fields or methods.
 */
package games.connect;

enum ConnectionState {
    UNINITIALIZED,
    AUTHENTICATING,
    AUTHENTICATED,
    AUTHENTICATION_FAILED;
}
