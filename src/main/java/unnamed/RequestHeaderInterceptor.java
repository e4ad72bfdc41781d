/*
 * Runs on each outgoing request and adds Accept-Encoding gzip only when the header is absent, so a
 * caller's own value is left untouched.
 */
package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/** Asks for gzip replies when the request does not say otherwise. */
class RequestHeaderInterceptor implements HttpRequestInterceptor {

	public void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
	}
}
