/*
 * Part of the backend replacement (stubs/server): sign-in, registration and passwords.
 */
package backend;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
    }
}
