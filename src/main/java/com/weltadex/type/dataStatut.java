/*
 * Four data states, WAITING to COMPLETE_DATA, carrying no extra values.
 */
package com.weltadex.type;

public enum dataStatut {
	WAITING,
	NO_DATA,
	ERROR,
	COMPLETE_DATA;
}
