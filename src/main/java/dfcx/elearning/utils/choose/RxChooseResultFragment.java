/*
 * Relays an activity result to a bound PublishSubject: a RESULT_OK result for CHOOSE_REQUEST emits
 * the returned Intent once and then completes the subject. bindSubject must run before the result
 * arrives, because onActivityResult reads mSubject directly.
 */
package dfcx.elearning.utils.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxChooseResultFragment extends Fragment {

    public static RxChooseResultFragment newInstance() {
        Bundle args = new Bundle();
        RxChooseResultFragment fragment = new RxChooseResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    final static int CHOOSE_REQUEST = 909;

    private PublishSubject mSubject;

    public void bindSubject(PublishSubject subject) {
        mSubject = subject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the bound subject across configuration changes, since the
        // subject is never saved in a Bundle.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code emits nothing and leaves the subject open.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_REQUEST) {
            mSubject.onNext(data);
            mSubject.onComplete();
        }
    }

}
