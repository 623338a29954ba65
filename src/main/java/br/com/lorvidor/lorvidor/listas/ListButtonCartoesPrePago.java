/*
 * Copies the display values of one prepaid card out of a CartaoDebito when constructed. Later
 * changes to that card are not seen, and the fields have no setters.
 */
package br.com.lorvidor.lorvidor.listas;

import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

/**
 * One prepaid card row, taken from the saved card: number, holder, garage name and logo.
 */
public class ListButtonCartoesPrePago {
	private String cartao;
	private String titular;
	private String garagem;
	private String logoLink;

	/**
	 * The card's Garagem must be set, since calling getNome and getLogoLink on a null garage
	 * throws a NullPointerException.
	 */
	public ListButtonCartoesPrePago(CartaoDebito cartaoDebito) {
		cartao = cartaoDebito.getCartao();
		titular = cartaoDebito.getTitular();
		garagem = cartaoDebito.getGaragem().getNome();
		logoLink = cartaoDebito.getGaragem().getLogoLink();
	}

	public String getCartao() {
		return cartao;
	}

	public String getTitular() {
		return titular;
	}

	public String getGaragem() {
		return garagem;
	}

	public String getLogoLink() {
		return logoLink;
	}
}
