/*
 * Maps reply markers to their text: OK and ERROR match their names, while TS yields "[TS]".
 */
package com.weltadex.type;

public enum queryAnswer {
	ERROR("ERROR"),
	OK("OK"),
	TS("[TS]");
	
	private String expression;
	
	queryAnswer(String inputExpression){
		expression = inputExpression;
	}
	
	public String getExpression(){
		return expression;
	}
}
