package com.weltadex.type;

/**
 * User Privileges: This is the list of 
 * user's server privileges<br/>
 * 
 */
public enum userPrivileges {
	/**
	 * Bit values; SA together with Registered combines to 5.
	 */
	SA(1), 
	Allow_Registration(2),
	Registered(4),
	Internal_Use(8),
	Stickey(16);
	
	private Integer number;
    
	userPrivileges(Integer inputNumber){
		number = inputNumber;
	}
	
	public Integer getNumber(){
		return number;
	}
}
