/*
 * Holds the name, numeric id, drawable resource id and subtitle of one entry shown by
 * ListModelServicos. The one-argument constructor leaves id and logo at 0 and the subtitle null
 * until the setters are called.
 */
package br.com.lorvidor.lorvidor.listas;

public class ListButtonServicos {
	
	private String name;
	private int id;
	private int logo;
	private String subtitle;
	
	
	public ListButtonServicos(String name, int id, int logo) {
		super();
		this.name = name;
		this.id = id;
		this.logo = logo;	
	}
	
	public ListButtonServicos(String name) {
		super();
		this.name = name;	
	}
	

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getLogo() {
		return logo;
	}
	public void setLogo(int logo) {
		this.logo = logo;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSubtitulo() {
		return subtitle;
	}
	public void setSubtitulo(String subtitulo) {
		this.subtitle = subtitulo;
	}
	
	
	
	

}
