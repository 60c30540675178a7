package dfcx.elearning.base;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of plain (non-MVP) activities. Subclasses set their own content view and bind their
 * views. initData, onClick and onItemClick are empty hooks they may override; a subclass can pass
 * itself as a click or ListView item listener.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
