/*
 * Envelope whose content is a plain list of community question types, each an int id and a name,
 * with no page object around the list.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Question types of the community.
 */
public class QuestionTypeEntity {

    private int resultCode;
    private String resultMsg;
    private List<QuestionTypeItem> content;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<QuestionTypeItem> getContent() {
        return content;
    }

    public static class QuestionTypeItem {

        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        /**
         * Unlike the other beans here, items have setters, so code can build or edit an entry
         * directly.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
