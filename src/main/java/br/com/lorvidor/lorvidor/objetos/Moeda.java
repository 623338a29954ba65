package br.com.lorvidor.lorvidor.objetos;

/**
 * An amount in cents, shown as "R$ 12,50" for 1250.
 */
public class Moeda {
	private int valor;

	public Moeda(int valor) {
		this.valor = valor;
	}

	public int getValor() {
		return valor;
	}

	@Override
	public String toString() {
		// Works on the absolute value and writes the sign after the prefix. For -5, centavos is 5,
		// giving "R$ -0,05"; the extra "0" pads cents below ten.
		int centavos = Math.abs(valor);
		return "R$ " + (valor < 0 ? "-" : "") + (centavos / 100) + "," + (centavos % 100 < 10 ? "0" : "") + (centavos % 100);
	}
}
