/*
 * Checks the catalogue of a class courseware opened as from a class lesson, for an enrolled user
 * and for one not enrolled in that class.
 */
package dfcx.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;

import org.junit.Test;

public class CourseCatalogTest extends CourseScreens {

    @Test
    public void aClassCoursewareShowsTheClassChaptersAndATapPlaysTheLesson() {
        // User 1 is in class 5, so the catalogue lists each chapter followed by its lessons, each
        // lesson followed by its start label.
        signIn(1);
        // as a lesson of class 5 opens it: courseware 19, lesson 101
        CourseDetailsActivity detail = detail(19, 3, 5, 101);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("课程详情\n") && shown.contains("新品演示实操视频\n") && shown.contains("目录\n"));
        ExpandableListView catalogue = detail.findViewById(R.id.elv_catalog);
        String chapters = texts(catalogue);
        assertTrue(chapters, chapters.startsWith("第一章 春季新品\n新品演示实操视频\n开始学习\n新品卖点速记手册\n开始学习\n第二章 销售演练\n"));

        // Tapping the lesson with this title sends requests to both student/class/file/url and
        // student/class/playertimes for kpointId 103.
        pick(catalogue, "客户需求挖掘技巧");
        assertTrue(requested("student/class/file/url", "kpointId=103"));
        assertTrue(requested("student/class/playertimes", "kpointId=103"));
    }

    @Test
    public void aClassCoursewareIsClosedToUsersNotEnrolled() {
        // User 2 is not in class 5, so a toast explains it and the catalogue stays empty.
        signIn(2);
        CourseDetailsActivity detail = detail(19, 3, 5, 101);
        assertEquals("请先报名该班级", lastToast());
        assertEquals(0, ((ExpandableListView) detail.findViewById(R.id.elv_catalog)).getCount());
    }
}
