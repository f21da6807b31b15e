/*
 * Contract for the question screen: the presenter reads the test id from the view and returns the
 * loaded questions through onData.
 */
package com.dalbelor.qa.ui.question.startquestion;

import com.talrinex.data.model.QuestionModel;
import com.dalbelor.qa.base.IMvpView;
import com.dalbelor.qa.base.IPresenter;

import java.util.List;

public interface StartContract {
    interface View extends IMvpView {

        String getId();

        void onData(List<QuestionModel> data);
    }

    interface Presenter extends IPresenter<View> {

        void request();
    }
}
