package dfcx.elearning.adapter;

/**
 * 推荐列表适配器的占位：CourseIntroduceFragment only declares a field of this type and never
 * uses it.
 */
public class RecommendBaseAdapter {
}
