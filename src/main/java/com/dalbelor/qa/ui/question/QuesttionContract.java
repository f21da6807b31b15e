/*
 * Pairs the exam-list view with its presenter. The view adds list visibility and the two filter
 * names to the shared status and paging contracts.
 */
package com.dalbelor.qa.ui.question;

import com.talrinex.data.model.ExambystageModel;
import com.dalbelor.qa.base.CommonContract;
import com.dalbelor.qa.base.IMvpView;
import com.dalbelor.qa.base.IPresenter;

public interface QuesttionContract {
    /**
     * getSubjectName and getCourseName are read on every refresh and load-more to build the
     * request.
     */
    interface View extends IMvpView, CommonContract.StatusView, CommonContract.PageView<ExambystageModel> {
        void showList(boolean isShow);

        String getSubjectName();

        String getCourseName();
    }

    interface Presenter extends IPresenter<View>, CommonContract.StatusPresenter, CommonContract.PagePresenter<Void> {

    }


}
