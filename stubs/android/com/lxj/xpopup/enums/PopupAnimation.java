/*
 * Stand-in for the XPopup library (no registry here serves it): the animation names a popup may
 * be given.
 */
package com.lxj.xpopup.enums;

/**
 * Only two of the library's animation values.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom
}
