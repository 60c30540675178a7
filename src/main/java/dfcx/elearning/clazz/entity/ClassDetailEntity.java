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

    public static class EntityBean implements Serializable {
        private List<ClassContentBean> classContent;
        private CertificateBean certificate;

        public List<ClassContentBean> getClassContent() {
            return classContent;
        }

        public void setClassContent(List<ClassContentBean> classContent) {
            this.classContent = classContent;
        }

        public CertificateBean getCertificate() {
            return certificate;
        }

        public void setCertificate(CertificateBean certificate) {
            this.certificate = certificate;
        }

        public static class CertificateBean implements Serializable {
            private String templateImg;

            public String getTemplateImg() {
                return templateImg;
            }

            public void setTemplateImg(String templateImg) {
                this.templateImg = templateImg;
            }
        }

        /**
         * type is COURSE, LIVE, examPaper, passThrough, practiceQuestion or examTimed; only COURSE
         * has kpoints.
         */
        public static class ClassContentBean implements Serializable {
            private String type;
            private int courseId;
            private String courseName;
            private List<KpointListBean> kpointList;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public void setKpointList(List<KpointListBean> kpointList) {
                this.kpointList = kpointList;
            }

            public static class KpointListBean implements Serializable {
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

                /**
                 * fileType is VIDEO, AUDIO, TXT or PDF; free 2 means free to watch.
                 */
                public static class ChildKpointsBean implements Serializable {
                    private String fileType;
                    private int free;

                    public String getFileType() {
                        return fileType;
                    }

                    public void setFileType(String fileType) {
                        this.fileType = fileType;
                    }

                    public int getFree() {
                        return free;
                    }

                    public void setFree(int free) {
                        this.free = free;
                    }
                }
            }
        }
    }
}
