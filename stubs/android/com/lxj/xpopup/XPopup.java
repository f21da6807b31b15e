/*
 * Stand-in for the XPopup library (no registry here serves it): only the members this app calls.
 * A popup is shown by adding its view over the activity's content.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The animation is not played here; the popup simply appears. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** Nothing in the app's popups takes text input on opening. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        /**
         * Returns the view without applying builder options, unlike XPopup.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
