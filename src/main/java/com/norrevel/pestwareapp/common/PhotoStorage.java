/*
 * Stores photos as JPEG files in the app's private files directory, reads one back as Base64 text,
 * and deletes one by path. saveToInternalStorage writes under a fixed base folder plus a
 * caller-chosen subfolder, closes the caller's progress dialog on every outcome, and reports
 * success or failure through the inherited response-message helpers. The absolute path it returns
 * is what loadImageFromStorage and deleteImageToInternalStorage take later. All paths are built
 * from MyApp's context, which must be available when these methods run.
 */
package com.norrevel.pestwareapp.common;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.norrevel.pestwareapp.api.ResponseMessages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoStorage extends ResponseMessages {
    /**
     * This base is relative and is joined to getFilesDir, giving a path such as
     * files/PestWareApp/Photos/ followed by the custom route.
     */
    private static String PATH_PHOTOS_SERVICES = "PestWareApp" + File.separator + "Photos" + File.separator;

    private void createCustomFile(String nameFile, String customRoute) {
        try {
            File directorySD = new File(MyApp.getContext().getFilesDir(), PATH_PHOTOS_SERVICES + customRoute);

            if (!directorySD.exists())
                directorySD.mkdirs();

            File photoFile = new File(directorySD, nameFile + ".jpeg");
        } catch (Exception e) {
            Log.e(TAG, "Saving received message failed with", e);
        }

    }

    public static String saveToInternalStorage(Bitmap bitmap, String customRoute, Dialog dialogProcess) {
        FileOutputStream fos;
        String urlFileSD = null;

        try {
            File directorySD = new File(MyApp.getContext().getFilesDir(), PATH_PHOTOS_SERVICES + customRoute);

            // mkdirs also creates any missing parent folders. Its result is not checked, so a
            // failure only shows up when the stream is opened, as a FileNotFoundException.
            if (!directorySD.exists())
                directorySD.mkdirs();

            // The file name is the current epoch-millisecond count plus .jpeg, so a later save in
            // the same folder sorts after an earlier one.
            File photoFile = new File(directorySD, System.currentTimeMillis() + ".jpeg");
            fos = new FileOutputStream(photoFile);
            // 100 is the top of the 0 to 100 JPEG quality range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            urlFileSD = photoFile.getAbsolutePath();
            Log.d("urlPhoto", urlFileSD);
            // Each branch dismisses the dialog, so the caller's progress dialog closes whatever
            // the outcome, and dialogProcess must not be null.
            dialogProcess.dismiss();
            messageOnResponseSuccessful("Fotografía Guardada");
        } catch (FileNotFoundException e) {
            dialogProcess.dismiss();
            messageOnResponseFail();
            Log.e(TAG, "Saving received message failed with", e);
        } catch (IOException e) {
            dialogProcess.dismiss();
            messageOnResponseFail();
            Log.e(TAG, "Saving received message failed with", e);
        }
        // The result is null when saving failed, otherwise the absolute path set above.
        return urlFileSD;
    }

    /**
     * Returns true only if the file existed and was deleted, and returns false for a path that
     * does not exist.
     */
    public static boolean deleteImageToInternalStorage(String route) {
        File fileDelete = new File(route);
        boolean isDelete;

        if (fileDelete.exists())
            return isDelete = fileDelete.delete();

        return false;
    }

    public static String loadImageFromStorage(String urlPhoto) {
        try {
            File urlPhotoFile = new File(urlPhoto);

            FileInputStream inputStream = new FileInputStream(urlPhotoFile);
            Bitmap preview_bitmap;
            try {
                preview_bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Closing photo stream failed with", e);
                }
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The decoded bitmap is re-encoded at quality 100 instead of sending the file's own
            // bytes, so the encoded data can differ from what is on disk.
            preview_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            Log.e("encoded", "return encoded...");
            // Base64.DEFAULT wraps its output with line breaks, so a receiver must accept or strip
            // newlines.
            return android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            Log.e("encoded", "failed encoded...");
            e.printStackTrace();
            // A missing file produces null here instead of an exception.
            return null;
        }
    }
}
