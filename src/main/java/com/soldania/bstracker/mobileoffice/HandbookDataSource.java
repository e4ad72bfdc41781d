/*
 * Creates one shared HandbookCatalog on first use; the synchronized getter makes sure concurrent
 * first calls still build only one.
 */
package com.soldania.bstracker.mobileoffice;

/**
 * Hands out the one handbook catalog, built on first use.
 */
public final class HandbookDataSource {

	private static HandbookCatalog catalog;

	private HandbookDataSource() {
	}

	public static synchronized HandbookCatalog getCatalog() {
		if (catalog == null) {
			catalog = new HandbookCatalog();
		}
		return catalog;
	}
}
