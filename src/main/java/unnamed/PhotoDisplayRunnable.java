/*
 * Puts a loaded bitmap into a photo's image view, unless that view has meanwhile been reused for
 * another photo.
 */
package unnamed;

import android.graphics.Bitmap;

import br.com.lorvidor.lorvidor.image.ImageLoad;
import br.com.lorvidor.lorvidor.image.PhotoToLoad;

public final class PhotoDisplayRunnable
    implements Runnable
{
    public PhotoDisplayRunnable(ImageLoad imageload1, Bitmap bitmap1, PhotoToLoad phototoload1)
    {
        loader = imageload1;
        bitmap = bitmap1;
        photo = phototoload1;
    }

    @Override
    public final void run()
    {
        // Skipping a reused view stops an older load from overwriting the image of the photo now
        // shown there.
        if (!loader.isReused(photo))
        {
            if (bitmap != null)
            {
                photo.imageView.setImageBitmap(bitmap);
                return;
            }
            // No bitmap loaded: show the placeholder image
            photo.imageView.setImageResource(ImageLoad.getLoadingImageRes(loader));
        }
    }

    Bitmap bitmap;
    final ImageLoad loader;
    PhotoToLoad photo;
}
