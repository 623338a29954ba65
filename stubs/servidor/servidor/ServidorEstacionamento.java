// Stand-in for the parking service the app calls at Propriedades.getLinkServicos(); it is not the real service.
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The parking service over plain HTTP on 127.0.0.1. Every request is a GET of
 * /endpoint/name/value/name/value...; every reply is JSON computed from the in-memory state,
 * which is seeded from dados.json beside this file. apiKey segments are ignored.
 */
public final class ServidorEstacionamento implements HttpHandler
{
	static final class Garagem { String key, nome, cor, endereco, numero, complemento, bairro, cidade, cep; double latitude, longitude; boolean solicitarCodigoSeguranca, permiteRecorrencia; }
	static final class Ticket { String numero, garagem; int tarifa, tarifaPaga, minutosDesdeEntrada; long entrada; }
	static final class CartaoPrePago { String numero, garagem, titular; int saldo; }
	static final class Dados { String chaveCriptografia; List<Integer> valoresRecarga; List<Garagem> garagens; List<Ticket> tickets; List<CartaoPrePago> cartoesPrePagos; }
	/** A card registered for recurring payment by one device (udid). */
	static final class Recorrente { String senha, cartao, validade; }
	static final class Pagamento { String udid, ticket, cartao; Garagem garagem; long data, entrada; int valor; boolean prepago; }

	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private static final Locale BR = Locale.forLanguageTag("pt-BR");

	private final HttpServer http;
	private final Dados dados;
	private final byte[] chave;
	private final Map<String, Recorrente> recorrentes = new HashMap<String, Recorrente>();
	private final List<Pagamento> pagamentos = new ArrayList<Pagamento>();
	private final Map<String, byte[]> logos = new HashMap<String, byte[]>();
	private int comprovantes;

	private ServidorEstacionamento(int porta) throws IOException
	{
		dados = lerDados();
		long agora = System.currentTimeMillis();
		for (Ticket t : dados.tickets)
			t.entrada = agora - t.minutosDesdeEntrada * 60000L;
		chave = hash(dados.chaveCriptografia, "SHA-256");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		http.createContext("/", this);
		http.start();
	}

	public static ServidorEstacionamento iniciar(int porta)
	{
		try {
			return new ServidorEstacionamento(porta);
		} catch (IOException e) {
			throw new IllegalStateException("Não foi possível abrir a porta " + porta, e);
		}
	}

	public int getPorta()
	{
		return http.getAddress().getPort();
	}

	public void parar()
	{
		http.stop(0);
	}

	public static void main(String[] args)
	{
		ServidorEstacionamento s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Servidor de estacionamento (substituto) em http://127.0.0.1:" + s.getPorta()
				+ " ; página de informações em /informacoes");
	}

	private static Dados lerDados() throws IOException
	{
		InputStream in = ServidorEstacionamento.class.getResourceAsStream("dados.json");
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return GSON.fromJson(r, Dados.class);
		}
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException
	{
		String[] seg = ex.getRequestURI().getPath().replaceFirst("^/+", "").split("/");
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 1; i + 1 < seg.length; i += 2)
			p.put(seg[i], seg[i + 1]);
		String host = ex.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null ? host : "127.0.0.1:" + getPorta());
		try {
			JsonObject resposta;
			switch (seg[0]) {
			case "logos":
				byte[] png = seg.length == 2 ? logo(seg[1].replaceFirst("\\.png$", "")) : null;
				if (png == null)
					enviar(ex, 404, "text/plain", "logo não encontrado".getBytes(StandardCharsets.UTF_8));
				else
					enviar(ex, 200, "image/png", png);
				return;
			case "informacoes":
				enviar(ex, 200, "text/html; charset=UTF-8", informacoes().getBytes(StandardCharsets.UTF_8));
				return;
			case "consultarTicket": resposta = consultarTicket(p, base); break;
			case "pagarTicket": resposta = pagarTicket(p); break;
			case "pagarRecorrente": resposta = pagarRecorrente(p); break;
			case "criptografarCartao": resposta = criptografarCartao(p); break;
			case "obterLatLngGaragens": resposta = obterLatLngGaragens(); break;
			case "consultarGaragens": resposta = consultarGaragens(base); break;
			case "consultarCartao": resposta = consultarCartao(p); break;
			case "consultarValoresRecarga": resposta = consultarValoresRecarga(p); break;
			case "creditarCartao": resposta = creditarCartao(p); break;
			case "consultarPagamentosComPrepagos": resposta = consultarPagamentos(p, base, true); break;
			case "consultarPagamentos": resposta = consultarPagamentos(p, base, false); break;
			default:
				enviar(ex, 404, "text/plain", ("serviço desconhecido: " + seg[0]).getBytes(StandardCharsets.UTF_8));
				return;
			}
			enviar(ex, 200, "application/json; charset=UTF-8", GSON.toJson(resposta).getBytes(StandardCharsets.UTF_8));
		} catch (IllegalArgumentException e) {
			enviar(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void enviar(HttpExchange ex, int status, String tipo, byte[] corpo) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(status, corpo.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(corpo);
		}
	}

	/** A path value the endpoint needs; its absence is a bad request (400). */
	private static String req(Map<String, String> p, String nome)
	{
		String v = p.get(nome);
		if (v == null)
			throw new IllegalArgumentException("parâmetro ausente: " + nome);
		return v;
	}

	private static JsonObject obj(Object... kv)
	{
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			JsonElement e = v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
					: v instanceof Number ? new JsonPrimitive((Number) v)
					: v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString());
			o.add((String) kv[i], e);
		}
		return o;
	}

	// ---- state lookups ----

	private Garagem garagem(String key)
	{
		for (Garagem g : dados.garagens)
			if (g.key.equals(key))
				return g;
		return null;
	}

	/** The app sends only the last 12 digits of a longer barcode when paying, so tickets match on them. */
	private static String chaveTicket(String codigo)
	{
		return codigo.length() > 12 ? codigo.substring(codigo.length() - 12) : codigo;
	}

	private Ticket ticket(String codigo)
	{
		for (Ticket t : dados.tickets)
			if (chaveTicket(t.numero).equals(chaveTicket(codigo)))
				return t;
		return null;
	}

	private CartaoPrePago prePago(String numero, String chaveGaragem)
	{
		for (CartaoPrePago c : dados.cartoesPrePagos)
			if (c.numero.equals(numero) && c.garagem.equals(chaveGaragem))
				return c;
		return null;
	}

	private static String logoLink(String base, Garagem g)
	{
		return base + "/logos/" + g.key + ".png";
	}

	// ---- cards ----

	static boolean luhn(String numero)
	{
		int soma = 0;
		for (int i = 0; i < numero.length(); i++) {
			int d = numero.charAt(numero.length() - 1 - i) - '0';
			if (i % 2 == 1)
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			soma += d;
		}
		return soma % 10 == 0;
	}

	/** Validity as the app sends it: month then year, joined (MMYYYY, MYYYY or MMYY). */
	static YearMonth validade(String v)
	{
		if (!v.matches("\\d{3,6}"))
			return null;
		int corte = v.length() >= 5 ? v.length() - 4 : v.length() - 2;
		int ano = Integer.parseInt(v.substring(corte)) + (v.length() >= 5 ? 0 : 2000);
		int mes = Integer.parseInt(v.substring(0, corte));
		return mes >= 1 && mes <= 12 ? YearMonth.of(ano, mes) : null;
	}

	/** Returns the refusal message for a card, or null when it may be charged. */
	static String checarCartao(String numero, String validade)
	{
		if (!numero.matches("\\d{12,19}") || !luhn(numero))
			return "Número do cartão inválido.";
		YearMonth v = validade(validade);
		if (v == null)
			return "Validade do cartão inválida.";
		if (v.isBefore(YearMonth.now()))
			return "Cartão vencido.";
		return null;
	}

	/** The refusal for a card taken from a request (null when it was not recognised), or null. */
	static String recusaCartao(String[] cartao)
	{
		return cartao == null ? "Cartão não reconhecido. Cadastre o cartão novamente." : checarCartao(cartao[0], cartao[1]);
	}

	static String mascarar(String numero)
	{
		return numero.length() <= 4 ? numero : numero.substring(0, numero.length() - 4).replaceAll(".", "*") + numero.substring(numero.length() - 4);
	}

	private String cifrar(String texto)
	{
		return Base64.getUrlEncoder().withoutPadding().encodeToString(xor(("C:" + texto).getBytes(StandardCharsets.UTF_8)));
	}

	/** Card number and validity from an encrypted card, or null when it was not made here. */
	private String[] decifrar(String cifrado)
	{
		try {
			String texto = new String(xor(Base64.getUrlDecoder().decode(cifrado)), StandardCharsets.UTF_8);
			return texto.matches("C:\\d+\\|\\d+") ? texto.substring(2).split("\\|") : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private byte[] xor(byte[] dadosEntrada)
	{
		byte[] saida = new byte[dadosEntrada.length];
		for (int i = 0; i < saida.length; i++)
			saida[i] = (byte) (dadosEntrada[i] ^ chave[i % chave.length]);
		return saida;
	}

	private static byte[] hash(String texto, String algoritmo)
	{
		try {
			return MessageDigest.getInstance(algoritmo).digest(texto.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Card number and validity of a request, plain (cartaoDeCredito + validade) or encrypted (cartaoCriptografado). */
	private String[] cartaoDoPedido(Map<String, String> p)
	{
		if (p.containsKey("cartaoCriptografado"))
			return decifrar(p.get("cartaoCriptografado"));
		return new String[] { req(p, "cartaoDeCredito"), req(p, "validade") };
	}

	private static String reais(int centavos)
	{
		return String.format(BR, "R$ %.2f", centavos / 100.0);
	}

	private String comprovante(Garagem g, String referencia, int valor, String cartao, long data)
	{
		return String.format(BR, "Comprovante nº %06d\n%s\n%s\nValor: %s\nCartão: %s\n%s", ++comprovantes, g.nome, referencia,
				reais(valor), mascarar(cartao), new SimpleDateFormat("dd/MM/yyyy HH:mm", BR).format(new Date(data)));
	}

	// ---- endpoints ----

	private JsonObject consultarTicket(Map<String, String> p, String base)
	{
		Ticket t = ticket(req(p, "codigoDeBarras"));
		if (t == null)
			return obj("consulta", obj("ticketValido", false, "mensagemValidacao", "Ticket não encontrado. Confira o número."));
		Garagem g = garagem(t.garagem);
		Recorrente r = recorrentes.get(req(p, "udid"));
		return obj("consulta", obj("ticketValido", true, "recorrente", r != null,
				"solicitarCodigoSeguranca", g.solicitarCodigoSeguranca, "cartaoMascarado", r != null ? mascarar(r.cartao) : "",
				"dataDeEntrada", t.entrada, "permiteRecorrencia", g.permiteRecorrencia, "tarifa", t.tarifa,
				"tarifaPaga", t.tarifaPaga, "imagemLink", logoLink(base, g), "garagem", g.nome,
				"dataConsulta", System.currentTimeMillis()));
	}

	private static JsonObject pagamentoRecusado(String codigo, String mensagem)
	{
		return obj("pagamento", obj("comprovante", null, "ticketPago", false, "mensagem", mensagem,
				"dataHoraSaida", null, "numeroTicket", codigo));
	}

	/** Charges the fare due on a ticket to a card; shared by pagarTicket and pagarRecorrente. */
	private JsonObject pagar(Map<String, String> p, String[] cartao)
	{
		String codigo = req(p, "codigoDeBarras");
		String udid = req(p, "udid");
		Ticket t = ticket(codigo);
		if (t == null)
			return pagamentoRecusado(codigo, "Ticket não encontrado.");
		int devido = t.tarifa - t.tarifaPaga;
		if (devido <= 0)
			return pagamentoRecusado(t.numero, "Este ticket já está pago.");
		if (Math.round(Double.parseDouble(req(p, "valor"))) != devido)
			return pagamentoRecusado(t.numero, "Valor diferente do devido (" + reais(devido) + ").");
		String recusa = recusaCartao(cartao);
		if (recusa != null)
			return pagamentoRecusado(t.numero, recusa);
		Pagamento pg = new Pagamento();
		pg.udid = udid;
		pg.ticket = t.numero;
		pg.cartao = cartao[0];
		pg.garagem = garagem(t.garagem);
		pg.data = System.currentTimeMillis();
		pg.entrada = t.entrada;
		pg.valor = devido;
		pagamentos.add(pg);
		t.tarifaPaga = t.tarifa;
		long saida = pg.data + 15 * 60000L;
		return obj("pagamento", obj("comprovante", comprovante(pg.garagem, "Ticket: " + t.numero, devido, cartao[0], pg.data),
				"ticketPago", true, "mensagem", "Pagamento aprovado. Saída até " + new SimpleDateFormat("HH:mm", BR).format(new Date(saida)) + ".",
				"dataHoraSaida", saida, "numeroTicket", t.numero));
	}

	private JsonObject pagarTicket(Map<String, String> p)
	{
		String[] cartao = cartaoDoPedido(p);
		JsonObject resposta = pagar(p, cartao);
		if ("1".equals(p.get("ativarRecorrente")) && resposta.getAsJsonObject("pagamento").get("ticketPago").getAsBoolean()) {
			Recorrente r = new Recorrente();
			r.senha = req(p, "senha");
			r.cartao = cartao[0];
			r.validade = cartao[1];
			recorrentes.put(req(p, "udid"), r);
		}
		return resposta;
	}

	private JsonObject pagarRecorrente(Map<String, String> p)
	{
		Recorrente r = recorrentes.get(req(p, "udid"));
		if (r == null)
			return pagamentoRecusado(req(p, "codigoDeBarras"), "Nenhum cartão cadastrado para pagamento recorrente neste aparelho.");
		if (!r.senha.equalsIgnoreCase(req(p, "senha")))
			return pagamentoRecusado(req(p, "codigoDeBarras"), "Senha incorreta.");
		return pagar(p, new String[] { r.cartao, r.validade });
	}

	private JsonObject criptografarCartao(Map<String, String> p)
	{
		String numero = req(p, "numeroDoCartao");
		String validade = req(p, "validade");
		String recusa = checarCartao(numero, validade);
		return obj("retornoCriptografarCartao", recusa != null ? obj("cartaoCriptografado", "", "mensagem", recusa)
				: obj("cartaoCriptografado", cifrar(numero + "|" + validade)));
	}

	private JsonObject obterLatLngGaragens()
	{
		JsonArray lista = new JsonArray();
		for (Garagem g : dados.garagens)
			lista.add(obj("garagem", g.nome, "endereco", g.endereco, "numero", g.numero, "complemento", g.complemento,
					"bairro", g.bairro, "cidade", g.cidade, "cep", g.cep, "latitude", g.latitude, "longitude", g.longitude));
		return obj("latLngGaragensList", lista);
	}

	private JsonObject consultarGaragens(String base)
	{
		JsonArray lista = new JsonArray();
		for (Garagem g : dados.garagens)
			lista.add(obj("garagem", g.nome, "key", g.key, "logoLink", logoLink(base, g)));
		return obj("consulta", lista);
	}

	private static JsonObject cartaoNaoEncontrado()
	{
		return obj("consulta", obj("cartaoValido", false, "mensagem", "Cartão não encontrado nesta garagem."));
	}

	private JsonObject consultarCartao(Map<String, String> p)
	{
		CartaoPrePago c = prePago(req(p, "cartao"), req(p, "chaveGaragem"));
		if (c == null)
			return cartaoNaoEncontrado();
		return obj("consulta", obj("cartaoValido", true, "titular", c.titular, "cartao", c.numero,
				"saldo", String.format(Locale.ROOT, "%d.%02d", c.saldo / 100, c.saldo % 100)));
	}

	private JsonObject consultarValoresRecarga(Map<String, String> p)
	{
		CartaoPrePago c = prePago(req(p, "cartao"), req(p, "chaveGaragem"));
		if (c == null)
			return cartaoNaoEncontrado();
		JsonArray valores = new JsonArray();
		for (Integer v : dados.valoresRecarga)
			valores.add(v);
		return obj("consulta", obj("cartaoValido", true, "solicitarCodigoSeguranca", garagem(c.garagem).solicitarCodigoSeguranca,
				"dataConsulta", System.currentTimeMillis(), "valores", valores));
	}

	private static JsonObject recargaRecusada(String mensagem)
	{
		return obj("consulta", obj("comprovante", null, "pagamentoAceito", false, "mensagem", mensagem));
	}

	private JsonObject creditarCartao(Map<String, String> p)
	{
		CartaoPrePago c = prePago(req(p, "numeroCartao"), req(p, "chaveGaragem"));
		if (c == null)
			return recargaRecusada("Cartão pré-pago não encontrado nesta garagem.");
		int valor = (int) Math.round(Double.parseDouble(req(p, "valor")));
		if (!dados.valoresRecarga.contains(valor))
			return recargaRecusada("Valor de recarga não permitido.");
		String[] cartao = cartaoDoPedido(p);
		String recusa = recusaCartao(cartao);
		if (recusa != null)
			return recargaRecusada(recusa);
		c.saldo += valor;
		Pagamento pg = new Pagamento();
		pg.udid = req(p, "udid");
		pg.cartao = c.numero;
		pg.garagem = garagem(c.garagem);
		pg.data = System.currentTimeMillis();
		pg.valor = valor;
		pg.prepago = true;
		pagamentos.add(pg);
		return obj("consulta", obj("comprovante", comprovante(pg.garagem, "Cartão pré-pago: " + c.numero, valor, cartao[0], pg.data),
				"pagamentoAceito", true, "mensagem", "Recarga aprovada. Novo saldo: " + reais(c.saldo) + "."));
	}

	/** The device's payments, newest first; the older endpoint leaves prepaid top-ups out. */
	private JsonObject consultarPagamentos(Map<String, String> p, String base, boolean comPrePagos)
	{
		String anid = req(p, "anid");
		JsonArray lista = new JsonArray();
		for (int i = pagamentos.size() - 1; i >= 0; i--) {
			Pagamento pg = pagamentos.get(i);
			if (!pg.udid.equals(anid) || (pg.prepago && !comPrePagos))
				continue;
			JsonObject o = obj("estaticonamento", pg.garagem.nome, "linkLogoGaragem", logoLink(base, pg.garagem),
					"data", pg.data, "valorPago", pg.valor);
			if (pg.prepago) {
				o.addProperty("prepago", true);
				o.addProperty("cartao", pg.cartao);
			} else {
				if (comPrePagos)
					o.addProperty("prepago", false);
				o.addProperty("ticket", pg.ticket);
				o.addProperty("permanencia", pg.entrada);
			}
			lista.add(o);
		}
		return obj("pagamentos", lista);
	}

	// ---- logos and information page ----

	private byte[] logo(String key) throws IOException
	{
		Garagem g = garagem(key);
		if (g == null)
			return null;
		if (!logos.containsKey(key)) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int cor = Integer.parseInt(g.cor.substring(1), 16);
			for (int y = 0; y < 64; y++)
				for (int x = 0; x < 64; x++)
					img.setRGB(x, y, cor);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			logos.put(key, out.toByteArray());
		}
		return logos.get(key);
	}

	private String informacoes()
	{
		StringBuilder sb = new StringBuilder("<!DOCTYPE html><html lang=\"pt-BR\"><head><meta charset=\"UTF-8\"><title>Informações</title></head><body>"
				+ "<h1>Informações</h1><p>Pague o ticket do estacionamento pelo celular: digite ou escaneie o número do ticket, "
				+ "confira o valor e pague com cartão de crédito. Depois do pagamento há 15 minutos para sair.</p>"
				+ "<p>Cartões pré-pagos podem ser consultados e recarregados no aplicativo.</p><h2>Garagens</h2><ul>");
		for (Garagem g : dados.garagens)
			sb.append("<li><b>").append(g.nome).append("</b> – ").append(g.endereco).append(", ").append(g.numero)
					.append(", ").append(g.bairro).append(", ").append(g.cidade).append("</li>");
		return sb.append("</ul></body></html>").toString();
	}
}
