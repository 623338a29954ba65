/*
 * Background loading step for one photo. It fetches the bitmap for the photo's URL, stores it in
 * the loader's memory cache, and posts a PhotoDisplayRunnable to the loader's handler to show it.
 */
package unnamed;

import android.graphics.Bitmap;

import br.com.lorvidor.lorvidor.image.ImageLoad;
import br.com.lorvidor.lorvidor.image.PhotoToLoad;

public final class PhotoLoadRunnable
    implements Runnable
{
    public PhotoLoadRunnable(ImageLoad imageload1, PhotoToLoad phototoload1)
    {
        loader = imageload1;
        photo = phototoload1;
    }

    @Override
    public final void run()
    {
        try
        {
            // Checking before the fetch lets a view that was already rebound skip the download.
            if (loader.isReused(photo))
            {
                return;
            }
            Bitmap bitmap = ImageLoad.fetchBitmap(loader, photo.url);
            ImageLoad.getMemoryCache(loader).put(photo.url, bitmap);
            // Checked again because the view may have been rebound during the fetch; the bitmap
            // stays cached in either case.
            if (loader.isReused(photo))
            {
                return;
            } else
            {
                PhotoDisplayRunnable photodisplayrunnable = new PhotoDisplayRunnable(loader, bitmap, photo);
                ImageLoad.getHandler(loader).post(photodisplayrunnable);
                return;
            }
        }
        catch (Throwable throwable)
        {
            // Any Throwable ends the run silently and leaves the view as it was.
            return;
        }
    }

    final ImageLoad loader;
    PhotoToLoad photo;
}
