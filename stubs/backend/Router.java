// Stand-in for the app's backend: the small router that maps "VERB path/{param}" to a handler.
package backend;

import okhttp3.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Routes are tried in the order added; "{name}" matches one path segment (up to a literal suffix). */
final class Router {
    interface Handler { MockResponse handle(Exchange x) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final List<String> names; final Handler handler;
        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method; this.pattern = pattern; this.names = names; this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    Router on(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
        return this;
    }

    /** Runs the first matching route; null when nothing matches. */
    MockResponse dispatch(Exchange x, String path) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(x.method)) continue;
            for (int i = 0; i < r.names.size(); i++) x.params.put(r.names.get(i), m.group(i + 1));
            return r.handler.handle(x);
        }
        return pathKnown ? Exchange.error(405, "Method not allowed") : null;
    }
}
