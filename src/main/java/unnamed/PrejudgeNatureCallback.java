package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureCallback {

    interface PrejudgeResult {
        void onResult(boolean isNature);
    }

    /**
     * Called with a prejudge bean and the result callback.
     *
     * @param earningsBean The prejudge bean.
     * @param result       The result callback.
     */
    void onPrejudgeResult(PrejudgeNatureBean earningsBean, PrejudgeResult result);
}
