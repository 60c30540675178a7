/*
 * Groups callback interfaces for a test screen: showing a subject-picker dialog, signalling that a
 * countdown has ended, reporting a chosen position or exam id, and adding or removing a subject
 * from the collection.
 */
package dfcx.elearning.Interface;

import android.content.Context;

import dfcx.elearning.test.entity.TestFragmnetEntity;

import java.util.List;

public interface TestFragmentDialog {

    interface TestDialogDisPlay{
        void TestDialog(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> subjectpostion, TestDailogCallBack callback);
    }

    interface CountdownDilalog{
        void CountodownEnd();
    }

    /**
     * Passed into TestDialog so the dialog can report back either the picked index or an exam id.
     */
    interface TestDailogCallBack{
        void TestDialogCallBack(int position);
        void NetTestInfo(String examId);
    }


    interface TestCollection{
        void CancelCollection(String subjectId);
        void AddCollection(String subjectId);
    }
}
