package dfcx.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;

import org.junit.Test;

public class CourseCatalogTest extends CourseScreens {

    @Test
    public void aClassCourseShowsItsChaptersAndATapPlaysTheLesson() {
        signIn(1);
        // as a class lesson opens it: the class's course 1, class 1, lesson 2
        CourseDetailsActivity detail = detail(1, 3, 1, 2);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("课程详情\n") && shown.contains("新品销售训练营\n") && shown.contains("目录\n"));
        ExpandableListView catalogue = detail.findViewById(R.id.elv_catalog);
        String chapters = texts(catalogue);
        assertTrue(chapters, chapters.startsWith("第一章 新品概览\n新品亮点视频讲解\n开始学习\n新品资料手册\n开始学习\n第二章 销售实战\n"));

        pick(catalogue, "卖点话术演练");
        assertTrue(requested("student/class/file/url", "kpointId=5"));
        assertTrue(requested("student/class/playertimes", "kpointId=5"));
    }

    @Test
    public void aClassCourseIsClosedToUsersNotEnrolled() {
        signIn(2);
        CourseDetailsActivity detail = detail(1, 3, 1, 2);
        assertEquals("请先报名该班级", lastToast());
        assertEquals(0, ((ExpandableListView) detail.findViewById(R.id.elv_catalog)).getCount());
    }
}
