package br.com.lorvidor.lorvidor.objetos;

/**
 * A garage that sells prepaid cards. Its name fills the garage spinner.
 */
public class Garagem {
	private String key;
	private String nome;
	private String logoLink;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getLogoLink() {
		return logoLink;
	}

	public void setLogoLink(String logoLink) {
		this.logoLink = logoLink;
	}

	/**
	 * Returns only the name, so a list adapter that shows items through toString displays the
	 * garage name, or "null" when no name is set.
	 */
	@Override
	public String toString() {
		return nome;
	}
}
