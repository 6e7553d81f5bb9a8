// Stand-in for AndServer's Server: a local HTTP server (the JDK's) that answers through the app's registered adapters.
package com.yanzhenjie.andserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * On startup the classes that AndServer's annotation processor generates for the app
 * (PACKAGE.andserver.processor.generator.*Register) register their adapters for group "default".
 */
public class Server {

    private static final String[] REGISTERS = {"AdapterRegister", "ConfigRegister"};

    private final Context context;
    private final int port;
    private final List<HandlerAdapter> adapters = new ArrayList<>();
    private HttpServer server;

    private Server(Builder builder) {
        context = builder.context;
        port = builder.port;
    }

    public void startup() throws IOException {
        if (server != null) return;
        adapters.clear();
        Register register = new Register() {
            @Override
            public void addAdapter(HandlerAdapter adapter) { adapters.add(adapter); }

            // Multipart settings are dropped, so upload limits a config sets take no effect here,
            // unlike AndServer, which applies them to uploads.
            @Override
            public void setMultipart(Multipart multipart) { }
        };
        for (String name : REGISTERS) {
            try {
                Class<?> type = Class.forName(context.getPackageName() + ".andserver.processor.generator." + name);
                ((OnRegister) type.getDeclaredConstructor().newInstance()).onRegister(context, "default", register);
            } catch (ClassNotFoundException e) {
                // the app has no component of this kind
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The port it listens on (a free one when built with port 0). */
    public int getPort() {
        return server == null ? port : server.getAddress().getPort();
    }

    public void shutdown() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Response response = new Response(exchange);
        try {
            HandlerAdapter adapter = null;
            for (HandlerAdapter a : adapters) {
                if (a.intercept(request)) { adapter = a; break; }
            }
            if (adapter == null) {
                response.setStatus(HttpResponse.SC_NOT_FOUND);
            } else {
                adapter.getHandler(request).handle(request, response);
            }
        } catch (Exception e) {
            response.setStatus(500);
            response.setBody(new com.yanzhenjie.andserver.framework.body.StringBody(String.valueOf(e)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (response.body != null) {
            exchange.getResponseHeaders().set("Content-Type", response.body.contentType());
            response.body.writeTo(out);
        }
        exchange.sendResponseHeaders(response.status, out.size() == 0 ? -1 : out.size());
        try (OutputStream os = exchange.getResponseBody()) {
            out.writeTo(os);
        }
    }

    private static class Request implements HttpRequest {
        private final HttpExchange exchange;

        Request(HttpExchange exchange) { this.exchange = exchange; }

        @Override
        public HttpMethod getMethod() { return HttpMethod.valueOf(exchange.getRequestMethod()); }

        @Override
        public String getPath() { return exchange.getRequestURI().getPath(); }

        @Override
        public RequestBody getBody() {
            if (exchange.getRequestHeaders().getFirst("Content-Length") == null
                    && exchange.getRequestHeaders().getFirst("Transfer-Encoding") == null) return null;
            return new RequestBody() {
                @Override
                public InputStream stream() { return exchange.getRequestBody(); }
            };
        }
    }

    private static class Response implements HttpResponse {
        private final HttpExchange exchange;
        int status = SC_OK;
        ResponseBody body;

        Response(HttpExchange exchange) { this.exchange = exchange; }

        @Override
        public void setStatus(int status) { this.status = status; }

        @Override
        public void setHeader(String name, String value) { exchange.getResponseHeaders().set(name, value); }

        @Override
        public void setBody(ResponseBody body) { this.body = body; }
    }

    public static class Builder {
        private final Context context;
        private int port = 8080;

        Builder(Context context) { this.context = context; }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Server build() {
            return new Server(this);
        }
    }
}
