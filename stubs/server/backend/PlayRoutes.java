/*
 * Part of the backend replacement (stubs/server): lessons, documents, live classes and replays.
 */
package backend;

final class PlayRoutes {

    private PlayRoutes() {
    }

    static void register(BackendServer s) {
    }
}
