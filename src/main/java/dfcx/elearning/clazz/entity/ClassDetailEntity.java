/*
 * Holds a class-detail reply: a success flag, a message, and an entity carrying the class's
 * content items and its certificate template image. Each content item may carry knowledge points,
 * and each point lists child points with a file type and a free value. No setters exist; the
 * fields are only read through getters.
 */
package dfcx.elearning.clazz.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Class detail: its content groups and its certificate. Serializable, nested beans too, for
 * Bundles.
 */
public class ClassDetailEntity implements Serializable {
    private boolean success;
    private String message;
    private EntityBean entity;

    /**
     * Entity part of the reply; the certificate is a separate bean beside the content list.
     */
    public static class EntityBean implements Serializable {
        private List<ClassContentBean> classContent;
        private CertificateBean certificate;

        /**
         * Only the template image path of the certificate is kept.
         */
        public static class CertificateBean implements Serializable {
            private String templateImg;

            public String getTemplateImg() {
                return templateImg;
            }
        }

        /**
         * type is COURSE, LIVE, examPaper, passThrough, practiceQuestion or examTimed; only COURSE
         * has kpoints.
         */
        public static class ClassContentBean implements Serializable {
            /**
             * Plain string compared by the caller; values outside the listed ones are not rejected
             * here.
             */
            private String type;
            private int courseId;
            private String courseName;
            private List<KpointListBean> kpointList;

            public String getType() {
                return type;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean implements Serializable {
                private String name;
                /**
                 * The field has no initial value, so it stays null unless the reply fills it, and
                 * readers must check before iterating.
                 */
                private List<ChildKpointsBean> childKpoints;

                public String getName() {
                    return name;
                }

                public List<ChildKpointsBean> getChildKpoints() {
                    return childKpoints;
                }

                /**
                 * fileType is VIDEO, AUDIO, TXT or PDF; free 2 means free to watch.
                 */
                public static class ChildKpointsBean implements Serializable {
                    private String fileType;
                    private int free;

                    public String getFileType() {
                        return fileType;
                    }

                    public int getFree() {
                        return free;
                    }
                }
            }
        }
    }
}
