/*
 * Holds one page of a course listing together with the option lists used to filter it. The entity
 * bundles paging data, the page's courses, a two-level subject tree, member types and teachers.
 * Only the nested subject leaf has setters; everything else is read through getters, so apart from
 * those two fields nothing in this class modifies the data it holds. Each list getter returns the
 * stored list itself, so changes made through it are visible to every holder of the entity.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Course list page with the filter lists (subjects, member types, teachers).
 */
public class CourseEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Paging data for the listing; isLast() is the flag to test before asking for a following
         * page, and totalPageSize gives the page count.
         */
        private PageBean page;
        /**
         * Courses of this page, returned by reference through getCourseList.
         */
        private List<CourseListBean> courseList;
        /**
         * Subject filter as a tree: each parent entry holds its own subjectList of child subjects,
         * so a full filter menu needs two nested loops.
         */
        private List<ParentSubjectListBean> parentSubjectList;
        /**
         * Member type options, each an id with a display title.
         */
        private List<MemberTypeListBean> memberTypeList;
        /**
         * Teacher options, each an id with a name.
         */
        private List<TeacherListBean> teacherList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<ParentSubjectListBean> getParentSubjectList() {
            return parentSubjectList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class CourseListBean {

            private int courseId;
            private String courseName;
            /**
             * sellType is a raw string, so compare it with equals and never with ==.
             */
            private String sellType;
            private String logo;
            private int pageBuycount;
            /**
             * currentPrice is a binary double, so format it with fixed decimals before display;
             * for example String.format("%.2f", 9.9) gives "9.90".
             */
            private double currentPrice;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getSellType() {
                return sellType;
            }

            public String getLogo() {
                return logo;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }
        }

        public static class ParentSubjectListBean {

            private int subjectId;
            private String subjectName;
            private List<SubjectListBean> subjectList;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            /**
             * Unlike the other beans, the child subject has setters, so its id and name can also
             * be set in code after the object exists.
             */
            public static class SubjectListBean {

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

        /**
         * Member type entry; id is the value, title the label.
         */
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

        /**
         * Teacher entry; id is the value, name the label.
         */
        public static class TeacherListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
