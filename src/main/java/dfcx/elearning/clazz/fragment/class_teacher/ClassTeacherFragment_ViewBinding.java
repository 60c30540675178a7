/*
 * Wires ClassTeacherFragment's list field to the rv_content view of a given root when constructed,
 * and unbind clears that field so the fragment no longer holds the view.
 */
package dfcx.elearning.clazz.fragment.class_teacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ClassTeacherFragment_ViewBinding implements Unbinder {
    private ClassTeacherFragment target;

    public ClassTeacherFragment_ViewBinding(ClassTeacherFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassTeacherFragment target = this.target;
        // A second unbind throws, since the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
    }
}
