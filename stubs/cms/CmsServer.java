/*
 * Replacement for the app's CMS web service, which is not here: a small server on the JDK's
 * com.sun.net.httpserver that answers the calls the app makes under /hbcms/ws/, from the JSON
 * files of a data folder.
 *
 *   java stubs/cms/CmsServer.java <port> <data folder> <username> <password>
 *
 * GET publish/{category}     the time that category's data file last changed, in the app's format
 * GET {service}/all          the data file {service}.json (projects, services, store, prospect,
 *                            masterSchool, news)
 * PUT statistic/increment/{code}  adds one to that code's count and prints it
 * A request without Basic credentials for that account gets 401.
 */
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CmsServer implements HttpHandler {

	private static final String ROOT = "/hbcms/ws/";
	/** Each publish category of the app and the service that serves its content. */
	private static final Map<String, String> CATEGORY_SERVICES = Map.of("proiecte", "projects", "servicii", "services",
			"magazine", "store", "prospecte", "prospect", "scoala-de-maistri", "masterSchool", "noutati", "news");

	private final File dataFolder;
	private final String authorization;
	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	private HttpServer server;

	public CmsServer(File dataFolder, String username, String password) {
		this.dataFolder = dataFolder;
		this.authorization = "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws IOException {
		new CmsServer(new File(args[1]), args[2], args[3]).start(Integer.parseInt(args[0]));
		System.out.println("CMS replacement on http://localhost:" + args[0] + ROOT + ", data from " + args[1]);
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(ROOT, this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized int count(String code) {
		return counts.getOrDefault(code, 0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		String[] path = exchange.getRequestURI().getPath().substring(ROOT.length()).split("/");
		String method = exchange.getRequestMethod();
		if (!authorization.equals(auth)) {
			exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"cms\"");
			reply(exchange, 401, "");
		} else if (method.equals("GET") && path.length == 2 && path[0].equals("publish") && CATEGORY_SERVICES.containsKey(path[1])) {
			Date changed = new Date(dataFile(CATEGORY_SERVICES.get(path[1])).lastModified());
			reply(exchange, 200, "\"" + new SimpleDateFormat("EEEE MMMM d H:mm:ss z yyyy", Locale.ENGLISH).format(changed) + "\"");
		} else if (method.equals("GET") && path.length == 2 && path[1].equals("all") && CATEGORY_SERVICES.containsValue(path[0])) {
			reply(exchange, 200, new String(Files.readAllBytes(dataFile(path[0]).toPath()), StandardCharsets.UTF_8));
		} else if (method.equals("PUT") && path.length == 3 && path[0].equals("statistic") && path[1].equals("increment")) {
			int count;
			synchronized (this) {
				count = counts.merge(path[2], 1, Integer::sum);
			}
			System.out.println("statistic " + path[2] + ": " + count);
			reply(exchange, 200, String.valueOf(count));
		} else {
			reply(exchange, 404, "");
		}
	}

	private File dataFile(String service) {
		return new File(dataFolder, service + ".json");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
