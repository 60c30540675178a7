/*
 * Part of the backend replacement (stubs/server): downloads and offline lessons.
 */
package backend;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register(BackendServer s) {
    }
}
