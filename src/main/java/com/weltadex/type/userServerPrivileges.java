/*
 * Maps server privileges to keys formed as "privilege_" plus the constant name, which
 * getExpression returns.
 */
package com.weltadex.type;

public enum userServerPrivileges {
	serveradmin("privilege_serveradmin"),
	canregister("privilege_canregister"),
	channelsticky("privilege_channelsticky");
	
	private String expression;
	
	userServerPrivileges(String inputExpression){
		expression = inputExpression;
	}
	
	public String getExpression(){
		return expression;
	}
}
