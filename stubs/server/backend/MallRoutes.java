/*
 * Part of the backend replacement (stubs/server): integral mall, sign-in centre and invitations.
 */
package backend;

final class MallRoutes {

    private MallRoutes() {
    }

    static void register(BackendServer s) {
    }
}
