// Stand-in for androidmads QRGenerator (com.github.androidmads:QRGenerator, JitPack only): not
// served by any registry here. Built on the real zxing core, so it draws real QR codes.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Encodes text as a square QR code bitmap of the given side: black modules on white. */
public class QRGEncoder {
    private final String mContents;
    private final int mDimension;

    /** Only TEXT is supported; any other type (or empty data) encodes nothing. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        mContents = QRGContents.Type.TEXT.equals(type) && data != null && !data.isEmpty() ? data : null;
        mDimension = dimension;
    }

    /** The QR code, or null when there is nothing to encode or encoding fails. */
    public Bitmap getBitmap() {
        if (mContents == null || mDimension <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            for (int i = 0; i < mContents.length(); i++) {
                if (mContents.charAt(i) > 0xFF) {
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                    break;
                }
            }
            BitMatrix m = new QRCodeWriter().encode(mContents, BarcodeFormat.QR_CODE, mDimension, mDimension, hints);
            int w = m.getWidth(), h = m.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) pixels[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
