/*
 * Models a two-level subject tree. The outer bean is a major, and subjectList holds its subjects
 * as SubjectListBeanX, which carry only an id and a name and no list of their own, so the tree
 * never goes deeper than two levels.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * A major (parent subject) with its subjects.
 */
public class MajorListBean {

    private int subjectId;
    private String subjectName;
    private List<SubjectListBeanX> subjectList;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Null when the response has no list, so check before iterating.
     */
    public List<SubjectListBeanX> getSubjectList() {
        return subjectList;
    }

    public static class SubjectListBeanX {

        private int subjectId;
        private String subjectName;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
