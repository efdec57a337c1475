package com.weltadex.type;

/**
 * Define the scope of the kick function.
 * 
 */
public enum kickTarget {
	/**
	 * Powers of two; e.g. registered_clients with only_if_client_registered_channel ORs to 10.
	 */
	unregistered_clients(1),
	registered_clients(2),
	only_if_client_unregistered_channel(4),
	only_if_client_registered_channel(8);
	
	private Integer value;
	
	kickTarget(Integer value){
		this.value = value;
	}
	
	public Integer getValue(){
		return value;
	}
}
