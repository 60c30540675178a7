/*
 * Part of the backend replacement (stubs/server): community questions and answers.
 */
package backend;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(BackendServer s) {
    }
}
