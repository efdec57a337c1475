/*
 * Lists user status flags as powers of two from 1 to 64, one bit each; Recording uses 64.
 */
package com.weltadex.type;

/**
 * The list of user flags<br/>
 * 
 */
public enum userFlags {
	Channel_Commander(1),
	Voice_Request(2),
	Doesnt_Accept_Whispers(4),
	Away(8),
	Microphone_Muted(16),
	Sound_Muted(32),
	//Recording status
	Recording(64); 
	
	private Integer number;
    
	userFlags(Integer number){
		this.number = number;
	}
	
	public Integer getNumber(){
		return number;
	}
}
