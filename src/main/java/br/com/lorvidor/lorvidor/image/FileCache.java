/*
 * Picks a cache directory, which is external storage when it is mounted and the app's internal
 * cache directory otherwise, and maps each image URL to a file inside it. A ".nomedia" marker file
 * is created when the directory is first made. clear() deletes every entry, which also removes
 * that marker, so it then writes the marker again.
 */
package br.com.lorvidor.lorvidor.image;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class FileCache {
    private File cacheDir;

    public FileCache(Context context) {
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), ".br.com.lorvidor.cache");
        else
            cacheDir = context.getCacheDir();
        if (!cacheDir.exists()) {
            if (cacheDir.mkdirs())
                createNomediaFile();
        }
    }

    public File getFile(String url) {
        // Images are identified by file name plus the url hashcode.
    	String filename = URLEncoder.encode(url.replaceAll(".*/(.*)\\.(.*)", "$1" + url.hashCode() + ".$2"));
        File f = new File(cacheDir, filename);
        return f;

    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        // listFiles gives null when the directory is missing or unreadable, and then nothing is
        // deleted.
        if (files == null)
            return;
        for (File f : files) {
			if (!f.delete()) {
				String message = "Erro ao deletar " + f.getName();
			}
		}
        createNomediaFile();
    }
    
    public void createNomediaFile(){
    	File nomedia = new File(cacheDir, ".nomedia");
		try {
			if(!nomedia.exists()){
				nomedia.createNewFile();
			}
		} catch (IOException e) {

		}
    }
}
