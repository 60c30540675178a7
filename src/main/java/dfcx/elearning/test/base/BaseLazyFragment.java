package dfcx.elearning.test.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.mvp.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVP fragment for ViewPager tabs that loads its content when shown. On view creation the
 * presenter (second type argument; none for raw subclasses) is attached, the layout from
 * getLayoutResource is bound with ButterKnife and initView runs. lazyLoad runs each time the
 * fragment is visible to the user with its view in place: when the view is created while
 * visible, and whenever the pager makes it the visible page.
 */
public abstract class BaseLazyFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends Fragment {

    public P mPresenter;
    protected Context mContext;

    private Unbinder unbinder;
    /** True between view creation and destruction. */
    private boolean isPrepared;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (isPrepared && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutResource();

    /** Sets up the bound views; runs once per view. */
    protected abstract void initView();

    /** Loads the content; runs whenever the fragment becomes visible. */
    protected abstract void lazyLoad();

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
