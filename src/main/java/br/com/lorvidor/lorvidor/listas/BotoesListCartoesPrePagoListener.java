package br.com.lorvidor.lorvidor.listas;

import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

/**
 * Receives the add-credit and balance buttons of a prepaid card row.
 */
public interface BotoesListCartoesPrePagoListener {
	void onAdicionar(CartaoDebito cartao);

	void onConsultar(CartaoDebito cartao);
}
