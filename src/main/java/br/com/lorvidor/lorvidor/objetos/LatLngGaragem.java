/*
 * Read-only record of a garage's address parts and coordinates. It has no setters and no
 * constructor that takes values, so its fields can only be filled by reflection; any field left
 * unset stays null or 0.0.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * A garage's address and position on the map. Gson fills it from the service's
 * "latLngGaragensList"; the JSON keys are the field names.
 */
public class LatLngGaragem {
	private String garagem;
	private String endereco;
	private String numero;
	private String complemento;
	private String bairro;
	private String cidade;
	private String cep;
	/**
	 * The coordinates are primitive doubles, so a missing value reads as 0.0, not null.
	 */
	private double latitude;
	private double longitude;

	public String getGaragem() {
		return garagem;
	}

	public String getEndereco() {
		return endereco;
	}

	public String getNumero() {
		return numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public String getCep() {
		return cep;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
