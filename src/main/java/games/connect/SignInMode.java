/*
 * Three named sign-in values with no fields or methods.
 */
package games.connect;

enum SignInMode {
    AUTOMATIC,
    AUTOMATIC_PENDING_EXPLICIT,
    EXPLICIT
}
