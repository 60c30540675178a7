/*
 * Part of the backend replacement (stubs/server): courseware and course detail.
 */
package backend;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(BackendServer s) {
    }
}
