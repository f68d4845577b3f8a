/*
 * Pairs a lookup key with a display label: toString returns only the label, and getKey only the
 * key.
 */
package org.synenex.iJobClock.model;

public class KeyedLabel {

	private String key = null;
	private String label = null;

	public KeyedLabel(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getKey() {
		return this.key;
	}

	@Override
	public String toString() {
		return label;
	}

}
