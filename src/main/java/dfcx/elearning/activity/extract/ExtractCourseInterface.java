/*
 * Declares one callback, SharkNotice, that receives a type name string.
 */
package dfcx.elearning.activity.extract;

public interface ExtractCourseInterface {
    /**
     * 摇一摇 通知
     */
    void SharkNotice(String typeName);
}
