/*
 * Turns a string into a square QR code bitmap with ZXing, with optional colours, a picture showing
 * through the dark modules, or a logo stamped in the centre. The four short overloads only supply
 * defaults (UTF-8, error correction level H, a four-module margin, black on white) and delegate to
 * the ten-argument method. That method builds encoding hints, encodes to a BitMatrix, writes one
 * pixel per matrix cell and passes the result to addLogo when a logo is given. It returns null for
 * empty content, a non-positive size or a WriterException.
 */
package com.talrinex.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int sizePx) {
        return createQRCodeBitmap(content, sizePx, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, null, null, 0);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int sizePx,
                                            @ColorInt int colorForeground, @ColorInt int colorBg) {
        return createQRCodeBitmap(content, sizePx, "UTF-8", "H", "4",
                colorForeground, colorBg, null, null, 0);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int sizePx, @Nullable Bitmap logoBm,
                                            float logoPercent) {
        return createQRCodeBitmap(content, sizePx, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, null, logoBm, logoPercent);
    }

    /**
     * The picture is scaled to sizePx square and shows only where the code has a dark module;
     * light cells stay white.
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int sizePx, Bitmap foregroundImage) {
        return createQRCodeBitmap(content, sizePx, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, foregroundImage, null, 0);
    }

    /**
     * @param content             字符串内容
     * @param sizePx              二维码尺寸
     * @param characterSet        字符转码格式支持。
     * @param errorCorrectionLevel 错误矫正:
     * @param margin              空白边距
     * @param colorForeground     字体颜色
     * @param colorBg             背景颜色
     * @param foregroundBitmap    字体图片
     * @param logoBm              中心Logo图片
     * @param logoPercent         Logo图片占整个图中的比例
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int sizePx,
                                            @Nullable String characterSet,
                                            @Nullable String errorCorrectionLevel,
                                            @Nullable String margin,
                                            @ColorInt int colorForeground, @ColorInt int colorBg,
                                            @Nullable Bitmap foregroundBitmap,
                                            @Nullable Bitmap logoBm,
                                            float logoPercent) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (sizePx <= 0) {
            return null;
        }

        try {
            // A hint is added only for a non-empty string, so null leaves ZXing's default for that
            // setting; level H keeps the code readable with part of it covered, as the logo covers
            // it.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // ZXing enlarges the modules to fill sizePx, centring any leftover space; the loops
            // below read only the top-left sizePx by sizePx cells.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    sizePx, sizePx, hints);
            Bitmap foregroundBm = null;
            if (foregroundBitmap != null) {
                // Scaling to exactly sizePx lines foreground pixel (x, y) up with matrix cell (x,
                // y); filter false samples without smoothing.
                foregroundBm = Bitmap.createScaledBitmap(foregroundBitmap, sizePx, sizePx, false);
            }
            // Row-major buffer: cell (x, y) sits at y * sizePx + x, so with sizePx 200 the cell
            // (3, 2) is index 403.
            int[] pixels = new int[sizePx * sizePx];
            for (int y = 0; y < sizePx; y++) {
                for (int x = 0; x < sizePx; x++) {
                    if (matrix.get(x, y)) {
                        if (foregroundBm != null) {
                            pixels[y * sizePx + x] = foregroundBm.getPixel(x, y);
                        } else {
                            pixels[y * sizePx + x] = colorForeground;
                        }
                    } else {
                        pixels[y * sizePx + x] = colorBg;
                    }
                }
            }

            Bitmap qrBitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, sizePx, 0, 0, sizePx, sizePx);
            if (logoBm != null) {
                return addLogo(qrBitmap, logoBm, logoPercent);
            }
            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     * Logo图片占整个图中的比例
     */
    @Nullable
    private static Bitmap addLogo(@Nullable Bitmap srcBitmap, @Nullable Bitmap logoBitmap,
                                  float logoPercent) {
       if (srcBitmap == null) {
           return null;
       }

        if (logoBitmap == null) {
            return srcBitmap;
        }

        // A percent outside 0 to 1 becomes 0.2, so the logo spans a fifth of each side.
        if (logoPercent < 0 || logoPercent > 1) {
            logoPercent = 0.2F;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        // Scaling about the bitmap centre and then drawing the logo centred on that point in
        // unscaled coordinates lands it centred at logoPercent of each side. With a 400 px code, a
        // 100 px logo and 0.2, the scale is 0.8, and the logo drawn from 150 to 250 maps to 160 to
        // 240, 80 px wide. Width and height scale separately, so the logo's own aspect ratio is
        // not kept.
        canvas.scale(srcWidth * logoPercent / logoWidth, srcHeight * logoPercent / logoHeight,
                srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logoBitmap, srcWidth / 2 - logoWidth / 2,
                srcHeight / 2 - logoHeight / 2, null);
        return bitmap;
    }

}
