/*
 * Lists settable global attributes; for all four constants, getExpression returns a string
 * identical to the constant's own name.
 */
package com.weltadex.type;

public enum globalSet {
	attribute("attribute"),
	hoster_gfx_url("hoster_gfx_url"),
	allowedclientnamechars("allowedclientnamechars"),
	disallowedclientnamechars("disallowedclientnamechars");
	
	private String expression;
	
	globalSet(String expression){
		this.expression = expression;
	}
	
	public String  getExpression(){
		return expression;
	}
}
