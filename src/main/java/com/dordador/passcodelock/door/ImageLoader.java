/*
 * Loads images by URL into ImageViews, checking a memory cache first, then a file cache, then the
 * network. displayImage records which URL each view last asked for. It then either shows a cached
 * bitmap at once or queues a PhotosLoader on a five-thread pool and shows a placeholder. The
 * loader fetches through getBitmap, stores the result in memory and posts a BitmapDisplayer to the
 * UI thread. imageViewReused checks the recorded URL so that stale loads for recycled views are
 * dropped.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	
    MemoryCache memoryCache=new MemoryCache();
    FileCache fileCache;
    /**
     * Holds the latest requested URL for each view. Weak keys let views be collected, and the
     * synchronized wrapper lets pool threads and the UI thread share the map.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executorService; 
    
    final int stubId = R.drawable.loading;
    
    public ImageLoader(Context context){
        fileCache=new FileCache(context);
        executorService=Executors.newFixedThreadPool(5);
    }
    
    public Bitmap getBitmap(String url) 
    {
        // Runs on a pool thread, so the blocking disk and network reads never touch the UI thread.
        File f=fileCache.getFile(url);
        
        //from SD cache
        Bitmap b = decodeFile(f);
        if(b!=null)
            return b;
        
        //from web
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is=conn.getInputStream();
            OutputStream os = new FileOutputStream(f);
            try {
                StreamUtils.copyStream(is, os);
            } finally {
                os.close();
                is.close();
                conn.disconnect();
            }
            return decodeFile(f);
        } catch (Throwable ex){
           ex.printStackTrace();
           if(ex instanceof OutOfMemoryError)
               memoryCache.clear();
           return null;
        }
    }

    //decodes image and scales it to reduce memory consumption
    private Bitmap decodeFile(File f){
        // Returns null when the file does not exist, which is the normal cache-miss path in
        // getBitmap.
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the image dimensions and allocates no pixels.
            o.inJustDecodeBounds = true;
            FileInputStream stream1=new FileInputStream(f);
            BitmapFactory.decodeStream(stream1,null,o);
            stream1.close();
            
            //Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE=100;
            int width_tmp=o.outWidth, height_tmp=o.outHeight;
            int scale=1;
            // Keeps halving while both halves stay at least 100. For 800x600, halving gives
            // 400x300 and then 200x150, for a scale of 4. The next halves would be 100 and 75, and
            // 75 is below 100, so the loop stops at 4.
            while(true){
                if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
                    break;
                width_tmp/=2;
                height_tmp/=2;
                scale*=2;
            }
            
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // Decodes roughly one pixel in every scale per side, so the loaded bitmap is about
            // 1/scale² of the full size.
            o2.inSampleSize=scale;
            FileInputStream stream2=new FileInputStream(f);
            Bitmap b=BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return b;
        } catch (FileNotFoundException e) {
        } 
        catch (IOException e) {
			e.printStackTrace();
		}
        return null;
    }

    public void displayImage(String url, ImageView imageView)
    {
        // The URL is recorded first so that imageViewReused treats this as the view's latest
        // request.
        imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap!=null)
            imageView.setImageBitmap(bitmap);
        else
        {
            queuePhoto(url, imageView);
            // The placeholder shows until BitmapDisplayer replaces it on the UI thread.
            imageView.setImageResource(stubId);
        }
    }
        
    private void queuePhoto(String url, ImageView imageView)
    {
        PhotoToLoad p=new PhotoToLoad(this, url, imageView);
        executorService.submit(new PhotosLoader(this, p));
    }

    boolean imageViewReused(PhotoToLoad photoToLoad){
        // Returns true when the view's entry is gone or now names another URL, meaning this load
        // is stale.
        String tag=imageViews.get(photoToLoad.imageView);
        if(tag==null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }

}
