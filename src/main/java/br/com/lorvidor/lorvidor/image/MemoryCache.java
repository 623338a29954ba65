/*
 * Keeps decoded bitmaps by URL in an access-ordered LinkedHashMap and tracks their total byte size
 * against a limit of a quarter of the maximum heap. put evicts the least recently accessed entries
 * until the total fits. get counts as an access, so it moves the entry to the end of the eviction
 * order.
 */
package br.com.lorvidor.lorvidor.image;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
    private Map<String, Bitmap> cache=Collections.synchronizedMap(
            new LinkedHashMap<String, Bitmap>(10, 1.5f, true));//Last argument true for LRU ordering
    /**
     * Running sum of sizeOf over the stored bitmaps, kept by put and reset by clear.
     */
    private long size=0;//current allocated size
    private long limit=1024*1024*4;//max memory in bytes
    
    public MemoryCache(){
        //use 25% of the maximum heap size
        setLimit(Runtime.getRuntime().maxMemory()/4);
    }
    
    public void setLimit(long new_limit){
        limit=new_limit;
        String message = "MemoryCache will use up to "+limit/1024./1024.+"MB";
    }
    
    public Bitmap get(String id){
        try{
            if(!cache.containsKey(id))
                return null;
            return cache.get(id);
        }catch(NullPointerException ex){
            return null;
        }
    }
    
    public void put(String id, Bitmap bitmap){
        try{
            // When an entry is replaced, the old bitmap's bytes are subtracted first so they are
            // not counted twice.
            if(cache.containsKey(id))
                size-=sizeOf(cache.get(id));
            cache.put(id, bitmap);
            size+=sizeOf(bitmap);
            String message = "cache size="+size+" length="+cache.size();
            // With a 4 MB limit and 3.5 MB held, adding a 1 MB bitmap gives 4.5 MB. The oldest
            // entries are then dropped until the total is 4 MB or less, and the new entry itself
            // goes if it alone exceeds the limit.
            if(size>limit){
                Iterator<Map.Entry<String, Bitmap>> iter=cache.entrySet().iterator();//least recently accessed item will be the first one iterated
                while(iter.hasNext()){
                    Map.Entry<String, Bitmap> entry=iter.next();
                    size-=sizeOf(entry.getValue());
                    iter.remove();
                    if(size<=limit)
                        break;
                }
                String cleanMessage = "Clean cache. New size "+cache.size();
            }
        }catch(Throwable th){
        }
    }

    public void clear() {
        try{
            cache.clear();
            size=0;
        }catch(NullPointerException ex){
        }
    }
    
    private static long sizeOf(Bitmap bitmap) {
        // Row stride times height, which is the size of the pixel buffer.
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }   
}
