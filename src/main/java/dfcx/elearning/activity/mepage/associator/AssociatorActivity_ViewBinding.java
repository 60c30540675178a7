/*
 * Connects the activity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id under the given root, which defaults to the window's decor
 * view, then casts it to the field's type and assigns it. The back and record views also get
 * listeners that forward to onViewClicked. unbind reverses all of this by clearing every field and
 * both listeners, and it may run only once.
 */
package dfcx.elearning.activity.mepage.associator;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.CircleImageView;
import dfcx.elearning.view.MyScrollView;

 public class AssociatorActivity_ViewBinding implements Unbinder {
   private AssociatorActivity target;

   private View ivBackView;
   private View tvRightView;

   public AssociatorActivity_ViewBinding(AssociatorActivity target) {
     // Searches the whole window, so the layout must already be set when this runs.
     this(target, target.getWindow().getDecorView());
   }

   public AssociatorActivity_ViewBinding(final AssociatorActivity target, View source) {
     this.target = target;

     View view;
     // A required lookup: a missing id raises an error that names the field and method, rather
     // than leaving the field null.
     view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
     target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
     // Kept so that unbind can detach the listener after the activity's fields are cleared.
     ivBackView = view;
     // The listener is debounced, so rapid repeat taps do not fire onViewClicked twice.
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View v) {
         target.onViewClicked(v);
       }
     });
     target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
     view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
     target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
     tvRightView = view;
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View v) {
         target.onViewClicked(v);
       }
     });
     target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
     target.ivAssociator = Utils.findRequiredViewAsType(source, R.id.iv_associator, "field 'ivAssociator'", CircleImageView.class);
     target.tvNameAssociator = Utils.findRequiredViewAsType(source, R.id.tv_name_associator, "field 'tvNameAssociator'", TextView.class);
     target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
     target.lvNoAsociator = Utils.findRequiredViewAsType(source, R.id.lv_no_asociator, "field 'lvNoAsociator'", ListView.class);
     target.lvAsociator = Utils.findRequiredViewAsType(source, R.id.lv_asociator, "field 'lvAsociator'", ListView.class);
   }

   @Override
   public void unbind() {
     AssociatorActivity target = this.target;
     // A second unbind call fails here, because the first one nulls target.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");
     this.target = null;

     target.ivBack = null;
     target.tvTitle = null;
     target.tvRight = null;
     target.scrollView = null;
     target.ivAssociator = null;
     target.tvNameAssociator = null;
     target.tvTimeName = null;
     target.lvNoAsociator = null;
     target.lvAsociator = null;

     ivBackView.setOnClickListener(null);
     ivBackView = null;
     tvRightView.setOnClickListener(null);
     tvRightView = null;
   }
 }
