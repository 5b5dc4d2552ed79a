/*
 * Stand-in for the JobServer, the workflow server that the 004 and 007 clients talk to (it drives
 * other machines and is not rebuilt here). It answers, over plain HTTP/1.1 on one port, the JMF
 * session commands posted to /job and WebDAV requests over a root folder, every answer computed
 * from the request and the folder. The users are those of <root>/UserInfoList.xml:
 *   <UserInfoList><UserInfo ID="user" Pwd="password" Level="1"/>...</UserInfoList>
 * Start: java -cp stubs/jobserver/target/classes stubs.jobserver.JobServerStandIn PORT ROOT
 */
package stubs.jobserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JobServerStandIn {

    /** ServiceImplException codes: no such user, wrong password, unknown (command). */
    static final int ERR_NOTEXIST_JOBUSER = 10018;
    static final int ERR_WRONG_JOBUSER_PASSWORD = 10045;
    static final int UNKNOWN_ERR = 10999;

    private final ServerSocket server;
    private final File root;

    public JobServerStandIn(int port, File root) throws IOException {
        this.server = new ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        this.root = root.getCanonicalFile();
        Thread accept = new Thread(this::acceptLoop, "jobserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        JobServerStandIn s = new JobServerStandIn(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("JobServer stand-in on 127.0.0.1:" + s.getPort() + " over " + s.root);
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "jobserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** One request as read from the socket. */
    static final class Request {
        String method;
        String path;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Request req;
            while ((req = readRequest(in, out)) != null) {
                handle(req, out, s);
                out.flush();
                if ("close".equalsIgnoreCase(req.header("connection"))) {
                    break;
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static Request readRequest(InputStream in, OutputStream out) throws IOException {
        String first = readLine(in);
        while (first != null && first.isEmpty()) {
            first = readLine(in);
        }
        if (first == null) {
            return null;
        }
        String[] parts = first.split(" ");
        Request req = new Request();
        req.method = parts[0];
        String raw = parts.length > 1 ? parts[1] : "/";
        if (raw.startsWith("http://")) {
            raw = URI.create(raw).getRawPath();
        }
        req.path = decode(raw);
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                req.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        String length = req.header("content-length");
        int n = length == null ? 0 : Integer.parseInt(length);
        if ("100-continue".equalsIgnoreCase(req.header("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        if (n > 0) {
            req.body = in.readNBytes(n);
        }
        return req;
    }

    private static String decode(String raw) {
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String encode(String path) {
        StringBuilder sb = new StringBuilder();
        for (byte b : path.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/-._~".indexOf(c) >= 0) {
                sb.append((char) c);
            } else {
                sb.append(String.format("%%%02X", c));
            }
        }
        return sb.toString();
    }

    private static SimpleDateFormat httpDateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    static String httpDate(long time) {
        return httpDateFormat().format(new Date(time));
    }

    private static long parseHttpDate(String value) {
        try {
            return httpDateFormat().parse(value).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    private static void reply(OutputStream out, int status, String reason, String[] headers, byte[] body)
            throws IOException {
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason).append("\r\n");
        sb.append("Date: ").append(httpDate(System.currentTimeMillis())).append("\r\n");
        for (String h : headers) {
            sb.append(h).append("\r\n");
        }
        if (body != null) {
            sb.append("Content-Length: ").append(body.length).append("\r\n");
        }
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.US_ASCII));
        if (body != null) {
            out.write(body);
        }
    }

    private static void status(OutputStream out, int status, String reason) throws IOException {
        reply(out, status, reason, new String[0], null);
    }

    private File file(String path) {
        File f = new File(root, path);
        try {
            f = f.getCanonicalFile();
        } catch (IOException e) {
            return new File(root, "..invalid");
        }
        return f.toPath().startsWith(root.toPath()) ? f : new File(root, "..invalid");
    }

    private void handle(Request req, OutputStream out, Socket socket) throws IOException {
        File f = file(req.path);
        switch (req.method) {
        case "POST":
            byte[] jmf = jmf(req.body);
            reply(out, 200, "OK", new String[] {"Content-Type: text/xml; charset=UTF-8"}, jmf);
            break;
        case "GET":
            if (!f.isFile()) {
                status(out, 404, "Not Found");
                break;
            }
            long since = req.header("if-modified-since") == null ? -1 : parseHttpDate(req.header("if-modified-since"));
            if (since >= 0 && f.lastModified() / 1000 <= since / 1000) {
                status(out, 304, "Not Modified");
                break;
            }
            reply(out, 200, "OK", new String[] {"Last-Modified: " + httpDate(f.lastModified())}, Files.readAllBytes(f.toPath()));
            break;
        case "HEAD":
            if (!f.exists()) {
                status(out, 404, "Not Found");
                break;
            }
            status(out, 200, "OK", f);
            break;
        case "PUT":
            if (f.isDirectory() || (f.exists() && "F".equalsIgnoreCase(req.header("overwrite")))) {
                status(out, f.isDirectory() ? 405 : 412, "Refused");
                break;
            }
            boolean existed = f.exists();
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), req.body);
            reply(out, existed ? 204 : 201, existed ? "No Content" : "Created", new String[0], null);
            break;
        case "MKCOL":
            if (f.isFile()) {
                status(out, 405, "Method Not Allowed");
            } else if (f.isDirectory()) {
                status(out, 200, "OK");
            } else {
                status(out, f.mkdirs() ? 201 : 409, f.exists() ? "Created" : "Conflict");
            }
            break;
        case "DELETE":
            if (!f.exists()) {
                status(out, 404, "Not Found");
                break;
            }
            delete(f);
            status(out, 204, "No Content");
            break;
        case "COPY":
        case "MOVE":
            copyOrMove(req, f, out);
            break;
        case "PROPFIND":
        case "MINPROP":
            if (!f.exists()) {
                reply(out, 404, "Not Found", new String[] {"Transfer-Encoding: chunked"}, null);
                out.write("0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                break;
            }
            multistatus(req, f, out, socket);
            break;
        default:
            status(out, 405, "Method Not Allowed");
        }
    }

    private static void status(OutputStream out, int code, String reason, File f) throws IOException {
        long length = f.isFile() ? f.length() : 0;
        reply(out, code, reason, new String[] {"Content-Length: " + length, "Last-Modified: " + httpDate(f.lastModified())}, null);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    private void copyOrMove(Request req, File src, OutputStream out) throws IOException {
        String destination = req.header("destination");
        if (!src.exists() || destination == null) {
            status(out, src.exists() ? 400 : 404, "Refused");
            return;
        }
        File dst = file(decode(URI.create(destination.replace(" ", "%20")).getRawPath()));
        boolean existed = dst.exists();
        if (existed && "F".equalsIgnoreCase(req.header("overwrite"))) {
            status(out, 412, "Precondition Failed");
            return;
        }
        if (existed) {
            delete(dst);
        }
        String suffixes = req.header("except-suffix");
        String[] except = suffixes == null ? new String[0] : suffixes.split(",");
        copy(src, dst, except);
        if (req.method.equals("MOVE")) {
            delete(src);
        }
        status(out, existed ? 204 : 201, existed ? "No Content" : "Created");
    }

    private static void copy(File src, File dst, String[] except) throws IOException {
        for (String suffix : except) {
            if (!suffix.trim().isEmpty() && src.isFile() && src.getName().endsWith("." + suffix.trim())) {
                return;
            }
        }
        if (src.isDirectory()) {
            dst.mkdirs();
            for (File c : src.listFiles()) {
                copy(c, new File(dst, c.getName()), except);
            }
        } else {
            dst.getParentFile().mkdirs();
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    private void multistatus(Request req, File f, OutputStream out, Socket socket) throws IOException {
        String depth = req.header("depth");
        int levels = depth == null || depth.equalsIgnoreCase("infinity") ? Integer.MAX_VALUE : Integer.parseInt(depth.trim());
        String base = "http://" + socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><a:multistatus xmlns:a=\"DAV:\">");
        describe(f, base, levels, sb);
        sb.append("</a:multistatus>");
        byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 207 Multi-Status\r\nDate: " + httpDate(System.currentTimeMillis())
                + "\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nTransfer-Encoding: chunked\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        for (int off = 0; off < body.length; off += 4096) {
            int n = Math.min(4096, body.length - off);
            out.write((Integer.toHexString(n) + "\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body, off, n);
            out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        out.write("0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
    }

    private void describe(File f, String base, int levels, StringBuilder sb) {
        String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
        String href = base + encode("/" + rel + (f.isDirectory() && !rel.isEmpty() ? "/" : ""));
        sb.append("<a:response><a:href>").append(escape(href)).append("</a:href><a:propstat><a:prop>");
        sb.append("<a:displayname>").append(escape(f.equals(root) ? "" : f.getName())).append("</a:displayname>");
        sb.append("<a:getcontentlength>").append(f.isFile() ? f.length() : 0).append("</a:getcontentlength>");
        sb.append("<a:getlastmodified>").append(httpDate(f.lastModified())).append("</a:getlastmodified>");
        sb.append(f.isDirectory() ? "<a:resourcetype><a:collection/></a:resourcetype>" : "<a:resourcetype/>");
        sb.append("</a:prop><a:status>HTTP/1.1 200 OK</a:status></a:propstat></a:response>");
        File[] children = f.isDirectory() && levels > 0 ? f.listFiles() : null;
        if (children != null) {
            java.util.Arrays.sort(children);
            for (File c : children) {
                describe(c, base, levels == Integer.MAX_VALUE ? levels : levels - 1, sb);
            }
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- JMF

    private byte[] jmf(byte[] body) {
        StringBuilder sb = new StringBuilder("<JMF SenderID=\"JobServer\" Version=\"1.2\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\">");
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
            NodeList commands = doc.getDocumentElement().getElementsByTagName("Command");
            for (int i = 0; i < commands.getLength(); i++) {
                command((Element) commands.item(i), sb);
            }
        } catch (Exception e) {
            sb.append(error("", "", UNKNOWN_ERR, String.valueOf(e.getMessage())));
        }
        return sb.append("</JMF>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private void command(Element cmd, StringBuilder sb) throws Exception {
        String id = cmd.getAttribute("ID");
        String type = cmd.getAttribute("Type");
        String ok = "<Response refID=\"" + escape(id) + "\" Type=\"" + escape(type) + "\" ReturnCode=\"0\">";
        switch (type) {
        case "LogIn":
        case "LogInUseRC":
            List<Element> params = children(cmd, "UserInfo");
            Element login = params.isEmpty() ? null : params.get(params.size() - 1);
            Element user = login == null ? null : users().get(login.getAttribute("ID"));
            if (user == null) {
                sb.append(error(id, type, ERR_NOTEXIST_JOBUSER, "no such user"));
            } else if (!user.getAttribute("Pwd").equals(login.getAttribute("Pwd"))) {
                sb.append(error(id, type, ERR_WRONG_JOBUSER_PASSWORD, "wrong password"));
            } else {
                sb.append(ok).append("<UserInfo ID=\"").append(escape(user.getAttribute("ID")))
                        .append("\" Pwd=\"").append(escape(login.getAttribute("Pwd")))
                        .append("\" HostName=\"").append(escape(login.getAttribute("HostName")))
                        .append("\" Level=\"").append(escape(user.getAttribute("Level"))).append("\"/></Response>");
            }
            break;
        case "CheckManagedRC":
            sb.append(ok).append("<CheckManagedRCParams isManaged=\"false\"/></Response>");
            break;
        case "GetRegisteredUserIDList":
            sb.append(ok).append("<UserInfoList>");
            for (String name : users().keySet()) {
                sb.append("<UserInfo ID=\"").append(escape(name)).append("\"/>");
            }
            sb.append("</UserInfoList></Response>");
            break;
        case "GetDAVRoot":
            sb.append(ok).append("<GetDAVRootParams DavRootUNCPath=\"").append(escape(root.getPath())).append("\"/></Response>");
            break;
        default:
            sb.append(error(id, type, UNKNOWN_ERR, "command not supported: " + type));
        }
    }

    private static String error(String id, String type, int code, String detail) {
        return "<Response refID=\"" + escape(id) + "\" ReturnCode=\"1\" Type=\"" + escape(type) + "\">"
                + "<Notification Class=\"Error\" Type=\"Error\"><Comment>" + code + "</Comment><Comment>"
                + escape(detail) + "</Comment><Error ErrorID=\"" + code + "\"/></Notification></Response>";
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
                list.add((Element) n);
            }
        }
        return list;
    }

    /** The users of the root's UserInfoList.xml, by ID, in file order. */
    private Map<String, Element> users() throws Exception {
        Map<String, Element> users = new java.util.LinkedHashMap<>();
        File list = new File(root, "UserInfoList.xml");
        if (list.isFile()) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(list);
            for (Element u : children(doc.getDocumentElement(), "UserInfo")) {
                users.put(u.getAttribute("ID"), u);
            }
        }
        return users;
    }
}
