/*
 * Search response envelope: success and message report the outcome, and entity lists the results.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Search recommendations: courses (courseId, courseName) or exam papers (id, title).
 */
public class SearchEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * One EntityBean type holds both field pairs, and only one pair is filled per result.
         * Unset ints read 0 and unset strings null, which is how a caller can tell which kind of
         * result it has.
         */
        private int id;
        private String title;
        private int courseId;
        private String courseName;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
