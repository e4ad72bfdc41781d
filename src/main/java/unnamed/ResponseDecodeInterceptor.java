/*
 * Checks each response's content encoding and, when it mentions gzip in any letter case, wraps the
 * entity in GzipHttpEntity so readers get unpacked bytes. Responses without an entity or without
 * an encoding header pass through unchanged.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/** Unpacks gzip replies. */
class ResponseDecodeInterceptor implements HttpResponseInterceptor {

	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
			response.setEntity(new GzipHttpEntity(entity));
		}
	}
}
