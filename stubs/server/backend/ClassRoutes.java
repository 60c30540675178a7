/*
 * Part of the backend replacement (stubs/server): classes.
 */
package backend;

final class ClassRoutes {

    private ClassRoutes() {
    }

    static void register(BackendServer s) {
    }
}
