package com.weltadex.type;

/**
 * The list of available channel flags<br/>
 * 
 */
public enum channelFlag {
	/**
	 * Each value is a distinct power of two, so flags combine by bitwise OR.
	 */
	UNREGISTERED(1),
	MODERATED(2),
	PASSWORD(4),
	HIERARCHICAL(8),
	DEFAULT(16);
	
	private Integer value;
	
	channelFlag(Integer inputValue){
		value = inputValue;
	}
	
	public Integer getValue(){
		return value;
	}
}
