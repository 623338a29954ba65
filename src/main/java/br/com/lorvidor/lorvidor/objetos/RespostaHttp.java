/*
 * Plain holder for an HTTP status code and response body text; the status is 0 until set.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * HTTP answer: status (200 on success, -1 after an exception) and body text.
 */
public class RespostaHttp {
	private int status;
	private String mensagem;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
