/*
 * Callbacks the bargain dialog helper makes on its host context: success, purchase, cancel.
 */
package dfcx.elearning.activity.extract;

import dfcx.elearning.entity.BargainingEntity;

public interface BargainInterface {
    void successBargaining(BargainingEntity.EntityBean bargainPublish);
    void buyFunction(int bargainPublishId,double price);
    void cancelDialog();
}
