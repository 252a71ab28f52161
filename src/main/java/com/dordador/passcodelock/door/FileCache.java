/*
 * Chooses where downloaded images are cached: a LazyList folder on external storage when it is
 * mounted, otherwise the app's cache directory. Each URL maps to a file in that folder.
 */
package com.dordador.passcodelock.door;

import android.content.Context;

import java.io.File;

public class FileCache {
    private File cacheDir;

    public FileCache(Context context){
        //Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cacheDir=new File(android.os.Environment.getExternalStorageDirectory(),"LazyList");
        else
            cacheDir=context.getCacheDir();
        // Creates the folder on first use so later writes to getFile results find a parent
        // directory.
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }
    
    public File getFile(String url){
        //I identify images by hashcode.
        String filename=String.valueOf(url.hashCode());
        return new File(cacheDir, filename);
    }
    
}
