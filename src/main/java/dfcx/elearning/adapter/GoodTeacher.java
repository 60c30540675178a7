package dfcx.elearning.adapter;

/**
 * 名师列表适配器的占位：CourseIntroduceFragment only declares a field of this type and never
 * uses it.
 */
public class GoodTeacher {
}
