/*
 * Plain holder for one saved credit card: the card text, its brand and an encrypted card text,
 * each read and written through accessors and null until set.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * A saved credit card: the masked number, its brand and the server-encrypted number.
 */
public class Cartao {
	private String cartao;
	private String bandeira;
	private String cartaoCriptografado;

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getBandeira() {
		return bandeira;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public String getCartaoCriptografado() {
		return cartaoCriptografado;
	}

	public void setCartaoCriptografado(String cartaoCriptografado) {
		this.cartaoCriptografado = cartaoCriptografado;
	}
}
