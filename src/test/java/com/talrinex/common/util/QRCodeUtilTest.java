/*
 * Calls QRCodeUtil.createQRCodeBitmap directly: null content, empty content and a zero size each
 * give null, while a 200-pixel request gives a 200 by 200 bitmap. The overload with a 40-pixel
 * logo and a 0.2 ratio keeps that size.
 */
package com.talrinex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QRCodeUtil: null for unusable input, otherwise a square code of the asked size. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeUtilTest {

    @Test
    public void nullForEmptyContentOrNoSize_squareBitmapOtherwise() {
        assertNull(QRCodeUtil.createQRCodeBitmap(null, 200));
        assertNull(QRCodeUtil.createQRCodeBitmap("", 200));
        assertNull(QRCodeUtil.createQRCodeBitmap("https://api.example", 0));

        Bitmap code = QRCodeUtil.createQRCodeBitmap("https://api.example", 200);
        assertEquals(200, code.getWidth());
        assertEquals(200, code.getHeight());
        // A QR code's corner finder pattern starts with a dark module, so a white top-left pixel
        // means the code is drawn with a light margin.
        assertEquals(Color.WHITE, code.getPixel(0, 0));

        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Bitmap withLogo = QRCodeUtil.createQRCodeBitmap("https://api.example", 200, logo, 0.2f);
        assertEquals(200, withLogo.getWidth());
        assertEquals(200, withLogo.getHeight());
    }
}
