/*
 * Plain holder for one prepaid card: number, holder name and the issuing Garagem, whose name and
 * logo link ListButtonCartoesPrePago reads.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * A saved prepaid card: its number, holder and the garage that issued it.
 */
public class CartaoDebito {
	private String cartao;
	private String titular;
	private Garagem garagem;

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getTitular() {
		return titular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}

	public Garagem getGaragem() {
		return garagem;
	}

	public void setGaragem(Garagem garagem) {
		this.garagem = garagem;
	}
}
