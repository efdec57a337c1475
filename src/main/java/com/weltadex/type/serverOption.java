/*
 * Maps server options to setting keys; each key is "server_" followed by a lowercase name, which
 * getExpression returns. Constant names and keys differ in form: for instance, allowCodecCelp51
 * yields "server_allow_codec_celp51" and maxusers yields "server_maxusers".
 */
package com.weltadex.type;

public enum serverOption {
	clanServer("server_clan_server"),
	allowCodec_windowscelp52("server_allow_codec_windowscelp52"),
	allowCodecGsm164("server_allow_codec_gsm164"),
	allowCodecGsm148("server_allow_codec_gsm148"),
	allowCodecCelp63("server_allow_codec_celp63"),
	allowCodecCelp51("server_allow_codec_celp51"),
	allowCodecSpeex2150("server_allow_codec_speex2150"),
	allowCcodecSpeex3950("server_allow_codec_speex3950"),
	allowCodecSpeex5950("server_allow_codec_speex5950"),
	allowCodecSpeex8000("server_allow_codec_speex8000"),
	allowCodecSpeex11000("server_allow_codec_speex11000"),
	allowCodecSpeex15000("server_allow_codec_speex15000"),
	allowCodecSpeex18200("server_allow_codec_speex18200"),
	allowCodecSpeex24600("server_allow_codec_speex24600"),
	maxusers("server_maxusers"),
	password("server_password"),
	name("server_name"),
	welcomemessage("server_welcomemessage"),
	webpostPosturl("server_webpost_posturl"),
	webpostLinkurl("server_webpost_linkurl");
	
	private String expression;
	
	serverOption(String expression){
		this.expression = expression;
	}
	
	/**
	 * Returns the full prefixed key, never the bare constant name.
	 */
	public String getExpression(){
		return expression;
	}
}
