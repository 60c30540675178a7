/*
 * Wires ClassDiscussFragment to its layout: it fills the list, send button, input and refresh
 * layout fields, routes send-button clicks to onViewClicked, and undoes all of it in unbind.
 */
package dfcx.elearning.clazz.fragment.class_discuss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class ClassDiscussFragment_ViewBinding implements Unbinder {
  private ClassDiscussFragment target;

  private View viewBtSendMsg;

  public ClassDiscussFragment_ViewBinding(final ClassDiscussFragment target, View source) {
    this.target = target;

    target.rvDiscussList = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'rvDiscussList'", RecyclerView.class);
    View view;
    // One lookup serves both the button field and its click handler, and the description names
    // both for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_send_msg, "field 'btSendMsg' and method 'onViewClicked'");
    target.btSendMsg = Utils.castView(view, R.id.bt_send_msg, "field 'btSendMsg'", Button.class);
    // Kept so that unbind can remove the click listener after the fragment's fields are cleared.
    viewBtSendMsg = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the previous one, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etSendMsg = Utils.findRequiredViewAsType(source, R.id.et_send_msg, "field 'etSendMsg'", EditText.class);
    target.erlDiscussList = Utils.findRequiredViewAsType(source, R.id.erl_discuss_list, "field 'erlDiscussList'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassDiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiscussList = null;
    target.btSendMsg = null;
    target.etSendMsg = null;
    target.erlDiscussList = null;

    // Removing the listener keeps a later click from calling onViewClicked on a fragment whose
    // views are already nulled.
    viewBtSendMsg.setOnClickListener(null);
    viewBtSendMsg = null;
  }
}
