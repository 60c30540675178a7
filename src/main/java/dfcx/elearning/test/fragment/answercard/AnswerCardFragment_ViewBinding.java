/*
 * Binds the fragment's question-number RecyclerView and title TextView from the inflated layout,
 * and clears both fields again on unbind. The constructor fails at once if either id is missing or
 * has the wrong type. unbind works only once: the second call throws IllegalStateException because
 * target has already been set to null.
 */
package dfcx.elearning.test.fragment.answercard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class AnswerCardFragment_ViewBinding implements Unbinder {
    private AnswerCardFragment target;

    public AnswerCardFragment_ViewBinding(AnswerCardFragment target, View source) {
        this.target = target;

        target.rv_qst_number = Utils.findRequiredViewAsType(source, R.id.rv_qst_number, "field 'rv_qst_number'", RecyclerView.class);
        target.tv_qst_name = Utils.findRequiredViewAsType(source, R.id.tv_qst_name, "field 'tv_qst_name'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_qst_number = null;
        target.tv_qst_name = null;
    }
}
