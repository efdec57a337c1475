/*
 * Lists channel codecs, each tied to a number: getValue returns 0 for CELP5_2 through 12 for
 * SPEEX25_9, matching declaration order.
 */
package com.weltadex.type;

/**
 * The list of available channel codecs<br/>
 * 
 */
public enum channelCodec {
	CELP5_2(0),
	CELP6_3(1),
	GSM14_8(2),
	GSM16_4(3),
	WINDOWS_CELP_5_2(4),
	SPEEX3_4(5),
	SPEEX5_2(6),
	SPEEX7_2(7),
	SPEEX9_3(8),
	SPEEX12_3(9),
	SPEEX16_3(10),
	SPEEX19_5(11),
	SPEEX25_9(12);
	
	private Integer value;
	
	channelCodec(Integer inputValue){
		value = inputValue;
	}
	
	public Integer getValue(){
		return value;
	}
}
