/*
 * Part of the backend replacement (stubs/server): the me tab and its pages.
 */
package backend;

final class MeRoutes {

    private MeRoutes() {
    }

    static void register(BackendServer s) {
    }
}
