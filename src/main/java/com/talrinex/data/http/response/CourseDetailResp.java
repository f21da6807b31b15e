/*
 * Envelope whose data holds one course with its episodes and comments.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.CourseDetailModel;

public class CourseDetailResp extends BaseResp {

    private CourseDetailModel data;

    public CourseDetailModel getData() {
        return data;
    }
}
