/*
 * Gathers one class's content in three parts: ClassContentBean, with the course name, sell type
 * and a two-level lesson tree, plus flat lists of exam papers and questionnaires. The lesson tree
 * nests KpointListBean chapters, each holding ChildKpointsBean lessons, so reaching a lesson takes
 * two list steps. Exam papers and questionnaires have the same shape (id, name, isOver) but stay
 * separate types.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Everything of one class: its course with lessons, its exams and its questionnaires.
 */
public class ClassAllContentBean {

    private ClassContentBean classContent;
    private List<ExampaperListBean> exampaperList;
    private List<QstnaireListBean> qstnaireList;

    public ClassContentBean getClassContent() {
        return classContent;
    }

    public List<ExampaperListBean> getExampaperList() {
        return exampaperList;
    }

    public List<QstnaireListBean> getQstnaireList() {
        return qstnaireList;
    }

    public static class ClassContentBean {

        private String courseName;
        /**
         * sellType is kept as a string; any comparison of it is done by callers.
         */
        private String sellType;
        private List<KpointListBean> kpointList;

        public String getCourseName() {
            return courseName;
        }

        public String getSellType() {
            return sellType;
        }

        public List<KpointListBean> getKpointList() {
            return kpointList;
        }

        public static class KpointListBean {

            private String name;
            private List<ChildKpointsBean> childKpoints;

            public String getName() {
                return name;
            }

            public List<ChildKpointsBean> getChildKpoints() {
                return childKpoints;
            }

            public static class ChildKpointsBean {

                private int kpointId;
                private int courseId;
                private String name;
                private String fileType;
                /**
                 * liveBeginTime is a long rather than an int like the ids, so a large value such
                 * as a 13-digit millisecond count fits; the class does not state its unit.
                 */
                private long liveBeginTime;

                public int getKpointId() {
                    return kpointId;
                }

                public int getCourseId() {
                    return courseId;
                }

                public String getName() {
                    return name;
                }

                public String getFileType() {
                    return fileType;
                }

                public long getLiveBeginTime() {
                    return liveBeginTime;
                }
            }
        }
    }

    public static class ExampaperListBean {

        private int id;
        private String name;
        /**
         * isOver is an int flag with no named values here; an unset one reads as 0.
         */
        private int isOver;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsOver() {
            return isOver;
        }
    }

    /**
     * Same fields as ExampaperListBean but a separate type, so a change to one type's fields does
     * not carry over to the other.
     */
    public static class QstnaireListBean {

        private int id;
        private String name;
        private int isOver;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsOver() {
            return isOver;
        }
    }
}
