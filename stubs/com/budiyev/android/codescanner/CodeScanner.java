/*
 * Stand-in for the com.budiyev.android.codescanner camera code scanner library, which no registry
 * reachable here serves, and whose camera (a device) can't be had here. It decodes, with zxing,
 * the image shown by its CodeScannerView instead of camera frames.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * While the preview runs (from startPreview until a code is decoded or releaseResources), the
 * view's image is decoded at once, and so is every image set on the view later. A decoded code
 * goes to the decode callback once and stops the preview; startPreview again decodes what the view
 * shows then. An image without a code is skipped and the preview keeps running.
 */
public class CodeScanner {

    private final CodeScannerView scannerView;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.scannerView = scannerView;
        scannerView.setCodeScanner(this);
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
        onFrame();
    }

    public void releaseResources() {
        previewActive = false;
    }

    void onFrame() {
        if (!previewActive || decodeCallback == null) {
            return;
        }
        Bitmap frame = scannerView.getFrame();
        if (frame == null) {
            return;
        }
        Result result = decode(frame);
        if (result != null) {
            previewActive = false;
            decodeCallback.onDecoded(result);
        }
    }

    private static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            // a code that fills the whole image, with no margin, is read as a pure barcode
        }
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
