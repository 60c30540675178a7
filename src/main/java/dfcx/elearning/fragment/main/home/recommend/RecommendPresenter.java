/*
 * Sends the home recommend page's network requests and routes each response body to the matching
 * view callback using a request code. first() must run before any getX method, because it creates
 * configurationApi from RetrofitManager. It also installs a listener from the base presenter that
 * maps codes 0 to 6 onto view methods and then dismisses the progress dialog. Each getX builds an
 * argument map, lets CommonParams.getParams add to it, and hands the call to setRequestData with
 * its code. getNetData does nothing.
 */
package dfcx.elearning.fragment.main.home.recommend;

import dfcx.elearning.api.ConfigurationApi;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

public class RecommendPresenter extends BasePresenterImpl<RecommendContract.View>
    implements RecommendContract.Presenter {

  /**
   * Null until first() runs; any getX call made before that throws NullPointerException.
   */
  private ConfigurationApi configurationApi;

  @Override
  public void first() {
    configurationApi = RetrofitManager.getInstance().create();
    setOnRequestBodyListener(new OnResponseBodyListener() {
      @Override
      public void onRequestBodyListener(String body, int pos) {
        // pos is the code given to setRequestData, so for example getExam's code 4 routes its body
        // to getExamSuccess.
        switch (pos) {
          case 0:
            mView.onResponse(body);
            break;
          case 1:
            mView.getBannerSuccess(body);
            break;
          case 2:
            mView.getClassMaSuccess(body);
            break;
          case 3:
            mView.getCurriculumSuccess(body);
            break;
          case 4:
            mView.getExamSuccess(body);
            break;
          case 5:
            mView.getProblemSuccess(body);
            break;
          case 6:
            mView.getNoticeSuccess(body);
            break;
          default:
            break;
        }
        // Runs for every code, including unmatched ones under default, so the dialog is always
        // dismissed once a body arrives.
        mView.exitProgressDialog();
      }
    });
  }

  @Override
  public void getNetData() {

  }


  @Override
  public void getBanner() {
    HashMap<String, String> argsMap = new HashMap<>();
    argsMap.put("typeId", "3");
    CommonParams.getParams(argsMap);
    setRequestData(configurationApi.getBanner(argsMap, "list"), 1);
  }

  @Override
  public void getClassMap() {
    HashMap<String, String> argsMap = new HashMap<>();
    CommonParams.getParams(argsMap);
    setRequestData(configurationApi.getClassMap(argsMap, "userClass"), 2);
  }

  @Override
  public void getCurriculum() {
    HashMap<String, String> argsMap = new HashMap<>();
    CommonParams.getParams(argsMap);
    setRequestData(configurationApi.getRecommend(argsMap, "recommendList"), 3);
  }

  @Override
  public void getExam() {
    HashMap<String, String> argsMap = new HashMap<>();
    // paperType is the only difference between this request and getProblem's: both pass "myExam",
    // here with "1" and there with "2".
    argsMap.put("paperType", "1");
    CommonParams.getParams(argsMap);
    setRequestData(configurationApi.getExam(argsMap, "myExam"), 4);
  }

  @Override
  public void getProblem() {
    HashMap<String, String> argsMap = new HashMap<>();
    argsMap.put("paperType", "2");
    CommonParams.getParams(argsMap);
    setRequestData(configurationApi.getProblem(argsMap, "myExam"), 5);
  }

  @Override
  public void getNotice() {
    HashMap<String, String> argsMap = new HashMap<>();
    CommonParams.getParams(argsMap);
    setRequestData(configurationApi.getNotice(argsMap, "notice"), 6);
  }

}
