/*
 * Holds one shared DNS resolver: callers get the single instance, install a resolver, and
 * resolveUrl delegates to it.
 */
package com.ut.mini.internal;

public class CustomDNS {
	public static interface IDnsResolver {
		String[] resolveUrl(String url);
	}

	private IDnsResolver dnsResolver = null;

	public static CustomDNS instance() {
		return InstanceHolder.INSTANCE;
	}
	
	private CustomDNS() {}
	
	public void setDnsResolver(IDnsResolver dnsResolver) {
		this.dnsResolver = dnsResolver;
	}
	
	public String[] resolveUrl(String url) {
		if (this.dnsResolver != null) {
			return this.dnsResolver.resolveUrl(url);
		}
		// Callers must handle null when no resolver is set.
		return null;
	}
	
	private static class InstanceHolder {
		private static final CustomDNS INSTANCE = new CustomDNS();
	}
}
