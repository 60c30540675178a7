/*
 * Hosts a subclass's layout in a dialog window. onCreate drops the title and calls steupParams so
 * the subclass can set showBottom and animStyle; onCreateView inflates getContentLayout, binds it
 * with ButterKnife and hands it to convertView. onStart then reads those two fields to place and
 * size the window. The setters return the dialog so calls can chain, and onDestroyView releases
 * the binding.
 */
package dfcx.elearning.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * DialogFragment base. A subclass gives its layout (getContentLayout), sets window options in
 * steupParams (bottom sheet, animation), and fills the bound views in convertView. Centered
 * dialogs keep a side margin; bottom dialogs span the screen width.
 */
public abstract class BaseDialog extends DialogFragment {

    /** Side margin of a centered dialog, in dp. */
    private static final int MARGIN_DP = 30;
    /**
     * Dim behind the window, from 0 (none) to 1 (opaque black).
     */
    private static final float DIM_AMOUNT = 0.5f;

    private boolean showBottom;
    /**
     * Window animation resource; 0 leaves the default animation in place.
     */
    private int animStyle;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Runs after setStyle and before onStart, so values the subclass sets here are the ones
        // onStart applies.
        steupParams(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // With no dialog or no window there is nothing to style.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = DIM_AMOUNT;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.gravity = Gravity.CENTER;
            // The margin in px is rounded to nearest: at density 3.0 each side is 90 px, so a 1080
            // px wide screen gives a 900 px dialog.
            lp.width = metrics.widthPixels - 2 * (int) (MARGIN_DP * metrics.density + 0.5f);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Attributes are written back last so gravity, size and dim take effect together.
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView does not unbind again.
            unbinder = null;
        }
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // Tags the fragment with the subclass's simple name.
        show(manager, getClass().getSimpleName());
        return this;
    }

    public abstract int getContentLayout();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    protected abstract void steupParams(BaseDialog dialog);
}
