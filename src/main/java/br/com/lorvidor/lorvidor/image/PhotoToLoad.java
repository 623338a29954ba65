package br.com.lorvidor.lorvidor.image;

import android.widget.ImageView;

/**
 * One pending image load: the link and the view it goes to.
 */
public class PhotoToLoad {
	public String url;
	public ImageView imageView;

	public PhotoToLoad(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}
}
