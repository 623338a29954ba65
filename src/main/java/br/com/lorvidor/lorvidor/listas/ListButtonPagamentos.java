/*
 * Holds one payment entry for display. Only the garage name is fixed at construction; the logo
 * link, the two labels and the payment kind are filled in afterwards through setters and stay null
 * until then.
 */
package br.com.lorvidor.lorvidor.listas;

/**
 * One payment row: the parking name, logo, labels with their values and the payment kind.
 */
public class ListButtonPagamentos {
	private String garagem;
	private String logoLink;
	private String label;
	private String sublabel;
	private String tipoDoPagamento;

	/**
	 * The garage name has no setter, so it cannot change after this.
	 */
	public ListButtonPagamentos(String garagem) {
		this.garagem = garagem;
	}

	public String getGaragem() {
		return garagem;
	}

	public String getLogoLink() {
		return logoLink;
	}

	public void setLogoLink(String logoLink) {
		this.logoLink = logoLink;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSublabel() {
		return sublabel;
	}

	public void setSublabel(String sublabel) {
		this.sublabel = sublabel;
	}

	public String getTipoDoPagamento() {
		return tipoDoPagamento;
	}

	public void setTipoDoPagamento(String tipoDoPagamento) {
		this.tipoDoPagamento = tipoDoPagamento;
	}
}
