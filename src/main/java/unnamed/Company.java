/*
 * Holds a company's code, display name and line count, fixed at construction and only read back
 * through the getters.
 */
package unnamed;

/** A bus company of the line-status lists, with the number of its lines shown. */
public class Company {
	private final String code;
	private final String name;
	private final int totalCount;

	public Company(String code, String name, int totalCount) {
		this.code = code;
		this.name = name;
		this.totalCount = totalCount;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
