package com.dalbelor.qa.coursedetail;

import com.talrinex.data.model.CourseDetailModel;
import com.dalbelor.qa.base.IMvpView;
import com.dalbelor.qa.base.IPresenter;

/**
 * Course detail: the view gives the course id and shows the detail and the decoded video path;
 * the presenter loads the detail and decodes an episode's path.
 */
public interface CourseDetailContract {
    interface View extends IMvpView {
        /**
         * Read by the presenter when loading. It is null if the screen started without the extra.
         */
        String getCourseId();

        void responseData(CourseDetailModel data);

        /**
         * Raw body of the decode answer ({code, message, data}), null when the request failed;
         * called on the main thread.
         */
        void getDecryptionVideoPath(String body);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Reloads the whole detail. It is also called after a comment is sent.
         */
        void request();

        /**
         * videoUrl is the undecoded address as kept in the episode list.
         */
        void decryptionVideo(String videoUrl);
    }
}
