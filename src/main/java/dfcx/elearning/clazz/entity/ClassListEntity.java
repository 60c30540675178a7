package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * Class list of the older API with its filter lists.
 */
public class ClassListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private List<CourseListBean> courseList;
        private List<MemberTypeListBean> memberTypeList;
        private List<ParentSubjectListBean> parentSubjectList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public void setMemberTypeList(List<MemberTypeListBean> memberTypeList) {
            this.memberTypeList = memberTypeList;
        }

        public List<ParentSubjectListBean> getParentSubjectList() {
            return parentSubjectList;
        }

        public void setParentSubjectList(List<ParentSubjectListBean> parentSubjectList) {
            this.parentSubjectList = parentSubjectList;
        }

        public static class CourseListBean {
            private String courseName;
            private String logo;
            private String liveBeginTime;
            private String liveEndTime;
            private int pageViewcount;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(String liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public void setPageViewcount(int pageViewcount) {
                this.pageViewcount = pageViewcount;
            }
        }

        public static class MemberTypeListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class ParentSubjectListBean {
            private List<SubjectListBean> subjectList;

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(List<SubjectListBean> subjectList) {
                this.subjectList = subjectList;
            }

            public static class SubjectListBean {
                private String subjectName;
                private boolean selected;

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
