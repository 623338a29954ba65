/*
 * Shows remote images in ImageViews through three layers: an in-memory bitmap cache, then one file
 * per URL, then an HTTP download saved into that file. displayImage shows a memory hit at once.
 * Otherwise it sets a loading drawable and submits a PhotoLoadRunnable to a pool of five threads.
 * imageViews holds the latest URL requested for each view, so isReused can tell that a view has
 * since been given another URL. The static accessors expose loadBitmap, the memory cache, the
 * handler and the placeholder id to other classes.
 */
package br.com.lorvidor.lorvidor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.utils.WpsHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import unnamed.PhotoLoadRunnable;

public class ImageLoad {
    private MemoryCache memoryCache=new MemoryCache();
    private FileCache fileCache;
    /**
     * Maps each view to the latest URL requested for it. The weak keys let discarded views be
     * collected, and the map is synchronized because the pool threads and the caller can both
     * reach it.
     */
    private Map<ImageView, String> imageViews=Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private ExecutorService executor; 
    /**
     * new Handler() binds to the looper of the thread that constructs this loader, so that thread
     * must have one, normally the main thread.
     */
    private Handler handler=new Handler();
    private final int loadingImageRes = R.drawable.ico_image_loading;
    private Context context;

    public static Bitmap fetchBitmap(ImageLoad imageLoad, String url) {
        return imageLoad.loadBitmap(url);
    }

    public static MemoryCache getMemoryCache(ImageLoad imageLoad) {
        return imageLoad.memoryCache;
    }

    public static Handler getHandler(ImageLoad imageLoad) {
        return imageLoad.handler;
    }

    public static int getLoadingImageRes(ImageLoad imageLoad) {
        return imageLoad.loadingImageRes;
    }
    
    public ImageLoad(Context context){
    	this.context = context;
    	fileCache=new FileCache(context);
        executor=Executors.newFixedThreadPool(5);
    }
    

    
    public void displayImage(String url, ImageView imageView) {
        String message = "<displayImage> : "+url;
    	// The view is recorded before the lookup, so a load already queued for this view with an
    	// older URL sees the change through isReused.
    	imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap!=null)
            imageView.setImageBitmap(bitmap);
        else
        {
            PhotoToLoad p = new PhotoToLoad(url, imageView);
            executor.submit(new PhotoLoadRunnable(this, p));
            imageView.setImageResource(loadingImageRes);
        }
    }
    
    /**
     * Blocks the calling thread. It decodes the cached file first and downloads only when that
     * yields null, which happens when the file is missing or cannot be decoded.
     */
    private Bitmap loadBitmap(String url){
        File f=fileCache.getFile(url);
        Bitmap b = decodeSampledBitmap(f);
        if(b!=null){
            return b;
        }
        
        Bitmap bitmap = null;
        try {
        	
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Timeouts are in milliseconds: 20 s to connect and 30 s of silence while reading.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
        	HttpGet httpRequest = new HttpGet(url);
        	
            HttpClient httpclient = new WpsHttpClient(context, httpParameters);
            HttpResponse response = httpclient.execute(httpRequest);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
        	// The response body overwrites this URL's cache file, so later calls decode it without
        	// going to the network.
        	OutputStream os = new FileOutputStream(f);
            copyStream(is, os);
            os.close();
            bitmap = decodeSampledBitmap(f);
        } catch (Throwable ex){
           // An OutOfMemoryError empties the memory cache. Any failure removes the file, which may be
           // cut short, and returns null.
           if(ex instanceof OutOfMemoryError)
               memoryCache.clear();
           f.delete();
           bitmap = null;
        }
        return bitmap;
    }

    //Decodes image and scales it to reduce memory consumption
    private static Bitmap decodeSampledBitmap(File f){
        try {
        	// First decode with inJustDecodeBounds=true to check dimensions
        	final BitmapFactory.Options options = new BitmapFactory.Options();
        	// This bounds-only pass fills outWidth and outHeight without allocating pixels. The
        	// stream is reopened below because this one has been consumed.
        	options.inJustDecodeBounds = true;
        	FileInputStream fis = new FileInputStream(f);
        	BitmapFactory.decodeStream(fis, null, options);
        	fis.close();
        	
        	int scale = 1;
        	final int REQUIRED_SIZE = 70;
        	
        	// For a file that is not a decodable image the bounds are -1, so the loop stops at
        	// once and the second decode returns null.
        	int width_tmp = options.outWidth,  
        			height_tmp = options.outHeight;
        	
        	// Halves both sides while both halves stay at least 70. For example, 1000x600 goes to
        	// 500x300, then 250x150, then 125x75, and stops there because 62 < 70, which gives
        	// inSampleSize 8.
        	while (true) {
        		if (width_tmp / 2 < REQUIRED_SIZE
        				|| height_tmp / 2 < REQUIRED_SIZE) {
        			break;
        		}
        		width_tmp /= 2;
        		height_tmp /= 2;
        		scale *= 2;
        	}
        	// decode with inSampleSize
        	final BitmapFactory.Options o2 = new BitmapFactory.Options();
        	o2.inSampleSize = scale;
        	FileInputStream fis2 = new FileInputStream(f);
        	Bitmap result = BitmapFactory.decodeStream(fis2, null, o2);
        	fis2.close();
        	return result;
        	
        } catch (FileNotFoundException e) {
        } catch(IOException e){
        }
        // Reached when the file is missing or a read fails, and loadBitmap treats this null as a
        // cache miss.
        return null;
    }

    /**
     * True when the view's entry is gone or now names a different URL than this load, meaning the
     * loaded result should not be put into that view.
     */
    public final boolean isReused(PhotoToLoad photoToLoad) {
        String tag=imageViews.get(photoToLoad.imageView);
        return (tag == null || !tag.equals(photoToLoad.url));
    }
    
    public void clearCache() {
        memoryCache.clear();
        fileCache.clear();
    }
    
    
    /**
     * Copies in 1 KB chunks until end of stream. Neither stream is closed here, and a read or write
     * error goes to the caller.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException
    {
        final int buffer_size=1024;
            byte[] bytes=new byte[buffer_size];
          for(;;)
          {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
          }
    }
}
