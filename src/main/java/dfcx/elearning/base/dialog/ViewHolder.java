package dfcx.elearning.base.dialog;

import android.view.View;

/**
 * Holds the content view of a BaseDialog.
 */
public class ViewHolder {

    private final View convertView;

    private ViewHolder(View view) {
        this.convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }
}
