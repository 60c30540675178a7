/*
 * Part of the backend replacement (stubs/server): exam catalogue and practice.
 */
package backend;

final class PractiseRoutes {

    private PractiseRoutes() {
    }

    static void register(BackendServer s) {
    }
}
