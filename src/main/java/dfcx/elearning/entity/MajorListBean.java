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

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<SubjectListBeanX> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectListBeanX> subjectList) {
        this.subjectList = subjectList;
    }

    public static class SubjectListBeanX {

        private int subjectId;
        private String subjectName;

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
