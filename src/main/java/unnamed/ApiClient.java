/*
 * Sends form posts through HttpUtils for subclasses and rethrows any IOException as an unchecked
 * RuntimeException that keeps it as the cause.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/** Base of the OA APIs: posts the parameters as a form and returns the reply text. */
public class ApiClient {

	protected String request(String url, HashMap params) {
		try {
			return HttpUtils.postForm(url, params);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
