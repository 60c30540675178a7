/*
 * Connects a LiveMessageAdapter.LiveViewHolder to one chat row. The constructor finds the avatar,
 * name, time and content views by id and assigns them, failing if any is missing or of the wrong
 * type. unbind sets them back to null so the holder drops the row's views.
 */
package dfcx.elearning.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.CircleImageView;

public class LiveMessageAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private LiveMessageAdapter.LiveViewHolder target;

  public LiveMessageAdapter$LiveViewHolder_ViewBinding(LiveMessageAdapter.LiveViewHolder target,
      View source) {
    this.target = target;

    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", CircleImageView.class);
    target.tvChatName = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tvChatName'", TextView.class);
    target.tvChatTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'tvChatTime'", TextView.class);
    target.tvChatContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_content, "field 'tvChatContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMessageAdapter.LiveViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChat = null;
    target.tvChatName = null;
    target.tvChatTime = null;
    target.tvChatContent = null;
  }
}
