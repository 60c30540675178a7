/*
 * Contract for presenters that attachView binds to a view and detachView releases.
 */
package dfcx.elearning.mvp;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
