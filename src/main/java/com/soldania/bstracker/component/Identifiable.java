/*
 * Gives tracker views a unique identifier string for each instance.
 */
package com.soldania.bstracker.component;

public  interface Identifiable {
	
	public String getUniqueId();
}
