/*
 * Part of the backend replacement (stubs/server): notices, articles and search.
 */
package backend;

final class InfoRoutes {

    private InfoRoutes() {
    }

    static void register(BackendServer s) {
    }
}
