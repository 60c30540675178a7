/*
 * Part of the backend replacement (stubs/server): exams and questionnaires.
 */
package backend;

final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(BackendServer s) {
    }
}
