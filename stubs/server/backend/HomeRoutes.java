/*
 * Part of the backend replacement (stubs/server): home and main screen.
 */
package backend;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
    }
}
