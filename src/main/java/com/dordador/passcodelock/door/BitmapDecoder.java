/*
 * Decodes a bitmap from a resource or a file at reduced size to fit a requested width and height.
 * Each decode makes two passes: a bounds-only pass fills the options with the image's size,
 * calculateInSampleSize turns that into a sample factor, and a second pass decodes with that
 * factor. Any exception or OutOfMemoryError is swallowed and the caller gets null.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;

public class BitmapDecoder
{

    /**
     * Returns 1 when the image already fits. Otherwise it returns the smaller of the rounded
     * height and width ratios, so the sampled image stays roughly as large as requested on at
     * least one side. E.g. 2000 wide by 1000 high for 500 by 500 gives a height ratio of 2 and a
     * width ratio of 4, so 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqW, int reqH)
    {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if(height > reqH || width > reqW)
        {
            int heightRatio = Math.round((float)height / reqH);
            int widthRatio = Math.round((float)width / reqW);
            inSampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledResource(Context context, int resId, int reqW, int reqH)
    {
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeResource returns no bitmap and only fills
            // outWidth and outHeight for the sizing step.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(options, reqW, reqH);
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, decodeOptions);
        } catch(Exception e) { }
        catch(OutOfMemoryError e) { }
        return bitmap;
    }

    public static Bitmap decodeSampledFile(File file, int reqW, int reqH)
    {
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The file is opened twice because the bounds pass consumes the first stream.
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(options, reqW, reqH);
            FileInputStream stream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
            stream.close();
        } catch(Exception e) { }
        catch(OutOfMemoryError e) { }
        return bitmap;
    }

}
