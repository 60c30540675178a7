/*
 * Holds a class list reply: courses with name, logo, live start and end times and view count, plus
 * member types and parent subjects, each holding subject names with a selected flag. The outer
 * reply, its entity and the parent subject bean have no getters.
 */
package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * Class list of the older API with its filter lists.
 */
public class ClassListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public static class EntityBean {
        private List<CourseListBean> courseList;
        private List<MemberTypeListBean> memberTypeList;
        private List<ParentSubjectListBean> parentSubjectList;

        public static class CourseListBean {
            private String courseName;
            private String logo;
            /**
             * Live times are kept as the strings the server sends; no parsing happens here.
             */
            private String liveBeginTime;
            private String liveEndTime;
            private int pageViewcount;

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }
        }

        public static class MemberTypeListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ParentSubjectListBean {
            private List<SubjectListBean> subjectList;

            public static class SubjectListBean {
                private String subjectName;
                /**
                 * Read-only here; with no setter, the flag shows what the server marked as
                 * selected.
                 */
                private boolean selected;

                public String getSubjectName() {
                    return subjectName;
                }

                public boolean isSelected() {
                    return selected;
                }
            }
        }
    }
}
