/*
 * Holds what one saved credit card entry shows: the masked number text and the brand image. Both
 * are set through plain setters and stay null until then.
 */
package br.com.lorvidor.lorvidor.listas;

import android.graphics.drawable.Drawable;

/**
 * One saved credit card row: masked number and brand image.
 */
public class ListButtonCartoes {
	private String cartaoMascarado;
	private Drawable imagemBandeira;

	public String getCartaoMascarado() {
		return cartaoMascarado;
	}

	public void setCartaoMascarado(String cartaoMascarado) {
		this.cartaoMascarado = cartaoMascarado;
	}

	public Drawable getImagemBandeira() {
		return imagemBandeira;
	}

	public void setImagemBandeira(Drawable imagemBandeira) {
		this.imagemBandeira = imagemBandeira;
	}
}
