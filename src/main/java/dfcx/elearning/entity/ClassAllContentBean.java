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

    public void setClassContent(ClassContentBean classContent) {
        this.classContent = classContent;
    }

    public List<ExampaperListBean> getExampaperList() {
        return exampaperList;
    }

    public void setExampaperList(List<ExampaperListBean> exampaperList) {
        this.exampaperList = exampaperList;
    }

    public List<QstnaireListBean> getQstnaireList() {
        return qstnaireList;
    }

    public void setQstnaireList(List<QstnaireListBean> qstnaireList) {
        this.qstnaireList = qstnaireList;
    }

    public static class ClassContentBean {

        private String courseName;
        private String sellType;
        private List<KpointListBean> kpointList;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getSellType() {
            return sellType;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }

        public List<KpointListBean> getKpointList() {
            return kpointList;
        }

        public void setKpointList(List<KpointListBean> kpointList) {
            this.kpointList = kpointList;
        }

        public static class KpointListBean {

            private String name;
            private List<ChildKpointsBean> childKpoints;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildKpointsBean> getChildKpoints() {
                return childKpoints;
            }

            public void setChildKpoints(List<ChildKpointsBean> childKpoints) {
                this.childKpoints = childKpoints;
            }

            public static class ChildKpointsBean {

                private int kpointId;
                private int courseId;
                private String name;
                private String fileType;
                private long liveBeginTime;

                public int getKpointId() {
                    return kpointId;
                }

                public void setKpointId(int kpointId) {
                    this.kpointId = kpointId;
                }

                public int getCourseId() {
                    return courseId;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getFileType() {
                    return fileType;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public long getLiveBeginTime() {
                    return liveBeginTime;
                }

                public void setLiveBeginTime(long liveBeginTime) {
                    this.liveBeginTime = liveBeginTime;
                }
            }
        }
    }

    public static class ExampaperListBean {

        private int id;
        private String name;
        private int isOver;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsOver() {
            return isOver;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }
    }

    public static class QstnaireListBean {

        private int id;
        private String name;
        private int isOver;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsOver() {
            return isOver;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }
    }
}
