/*
 * Lists channel privileges as distinct powers of two, 1 to 16, so each occupies its own bit.
 */
package com.weltadex.type;

public enum userChannelPrivileges{
	/* Channel Admin */
	CA(1),
	/* Operator */
	O(2),
	/* Voice */
	V(4), 
	/* AutoOperator */
	AO(8), 
	/* AutoVoice */
	AV(16);
	
	private Integer number;
    
	userChannelPrivileges(Integer number){
		this.number = number;
	}
	
	public Integer getNumber(){
		return number;
	}
}
