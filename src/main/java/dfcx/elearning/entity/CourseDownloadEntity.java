/*
 * Holds a response envelope whose entity is a two-level tree. Each top-level chapter entry carries
 * its own lesson list, and each lesson carries playback identifiers and a length string. Apart
 * from the two setCheck methods every member is a getter, so callers can change only the selection
 * flags. The chapter and lesson check flags are separate fields, and nothing here keeps a
 * chapter's flag in step with its lessons, so select-all logic has to update both levels itself.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Downloadable lessons of a course, by chapter. canDown is the string "true" when allowed; check is
 * the local selection.
 */
public class CourseDownloadEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * getParentKpointDownList hands back this same list object rather than a copy, so edits
         * made through it change the entity.
         */
        private List<ParentKpointDownListBean> parentKpointDownList;

        public List<ParentKpointDownListBean> getParentKpointDownList() {
            return parentKpointDownList;
        }

        public static class ParentKpointDownListBean {

            private int kpointId;
            private String name;
            /**
             * Because canDown is a String, test it as "true".equals(canDown); a null value then
             * simply reads as not allowed instead of throwing.
             */
            private String canDown;
            /**
             * Starts false on a new object and changes only through setCheck.
             */
            private boolean check;
            /**
             * Returned by reference through getKpointList, like the chapter list above it.
             */
            private List<KpointListBean> kpointList;

            public int getKpointId() {
                return kpointId;
            }

            public String getName() {
                return name;
            }

            public String getCanDown() {
                return canDown;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean {

                private int kpointId;
                private String name;
                private String canDown;
                /**
                 * videoType, vid, token and partnerId are kept as opaque strings; this class
                 * neither checks nor interprets them.
                 */
                private String videoType;
                private String vid;
                private String token;
                private String partnerId;
                /**
                 * length is text, not a number, so any arithmetic on it needs parsing first.
                 */
                private String length;
                /**
                 * Per-lesson selection, independent of the enclosing chapter's check flag.
                 */
                private boolean check;

                public int getKpointId() {
                    return kpointId;
                }

                public String getName() {
                    return name;
                }

                public String getCanDown() {
                    return canDown;
                }

                public String getVideoType() {
                    return videoType;
                }

                public String getVid() {
                    return vid;
                }

                public String getToken() {
                    return token;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public String getLength() {
                    return length;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
