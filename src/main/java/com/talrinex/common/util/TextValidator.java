package com.talrinex.common.util;

/**
 * Checks what the user typed: a mainland mobile number and the server's 6-digit verify code.
 */
public class TextValidator {

    private TextValidator() {
    }

    /**
     * 11 digits, starting with 1 and a second digit 3-9.
     */
    public static boolean isMobilePhone(String text) {
        // matches() must cover the whole text: "13012345678" passes, while "12012345678" and a
        // trailing space fail.
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 digits.
     */
    public static boolean isVerifyCode(String text) {
        // Exactly six digits; five or seven fail.
        return text != null && text.matches("\\d{6}");
    }
}
