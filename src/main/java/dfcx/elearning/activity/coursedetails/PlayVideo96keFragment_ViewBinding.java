/*
 * Connects PlayVideo96keFragment to its layout through ButterKnife: the constructor looks up the
 * required detail_player view and casts it into detailPlayer. unbind clears it once and throws if
 * it is called a second time.
 */
package dfcx.elearning.activity.coursedetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.course96k.SampleControlVideo;

public class PlayVideo96keFragment_ViewBinding implements Unbinder {
    private PlayVideo96keFragment target;

    public PlayVideo96keFragment_ViewBinding(PlayVideo96keFragment target, View source) {
        this.target = target;

        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", SampleControlVideo.class);
    }

    @Override
    public void unbind() {
        PlayVideo96keFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailPlayer = null;
    }
}
