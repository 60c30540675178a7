package dfcx.elearning.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base for helpers that call the API outside a presenter.
 */
public class ObjectLoader {

    /**
     * Runs the request on the io scheduler and delivers its callbacks on the main thread.
     */
    protected <T> Observable<T> observe(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
