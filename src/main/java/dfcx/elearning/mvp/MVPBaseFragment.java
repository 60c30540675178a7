package dfcx.elearning.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment counterpart of MVPBaseActivity. On view creation the presenter is made from the second
 * type argument (a class with a no-argument constructor) and attached, the layout from getLayoutId
 * is inflated into {@link #view} and bound with ButterKnife, then initData runs. The presenter is
 * detached and the bindings cleared with the view. A subclass with @Subscribe methods registers
 * itself on EventBus.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends Fragment {

    public P mPresenter;
    /** The inflated layout. */
    protected View view;

    // Question pages: set by the subclasses from their arguments, read by the answering screens.
    /** Page number shown in the header; -1 paper-type page, -2 answer sheet. */
    public int position;
    public int questionnumber;
    public int questionsort;
    public int qstId;
    /** Greater than 0 when the question is in the user's favourites. */
    public int favoritesId;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * The presenter named by the direct superclass's second type argument, or null when the
     * subclass does not name one.
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (args.length < 2 || !(args[1] instanceof Class)) {
            return null;
        }
        try {
            return (P) ((Class<?>) args[1]).newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
