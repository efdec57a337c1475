/*
 * Catalogues the query-port commands, each constant pairing the command word with how many
 * arguments it takes, a usage placeholder string and a short description. For every constant the
 * expression equals the constant's name, so name() and getExpression() give the same text. The
 * data is fixed at construction and only read back through the four getters; nothing here parses
 * or sends commands.
 */
package com.weltadex.type;

/**
 * The list of available commands of the query port
 * 
 */
public enum queryCommands {
	/**
	 * The parameter count matches the number of angle-bracket placeholders in the usage string:
	 * help takes 1 with "<command>", mptc takes 2 with "<channelID> <playerID>", and zero-argument
	 * commands such as sl pair 0 with an empty string.
	 */
	help("help",1,"<command>","Help helpfile"),
    sl("sl",0,"","serverlist"),
    pl("pl",0,"","playerlist"),
    cl("cl",0,"","channellist"),
    ver("ver",0,"","version"),
    gi("gi",0,"","global information"),
    sel("sel",1,"<serverport>","select"),
    si("si",0,"","server information"),
	msg("msg",1,"<text>","message to server"),
    /**
     * A placeholder may contain spaces yet still counts as one parameter, as "<some text here>"
     * does here.
     */
    msgu("msgu",2,"<user_id> <some text here>","message to user"),
	msgall("msgall",1,"<text>","message to all servers"),
	login("login", 2, "<username> <password>", "login to server"),
	slogin("slogin", 2, "<username> <password>", "superlogin to server"),
	fc("fc",1,"<name_substring>","finds a channel"),
	ci("ci",1,"<channelID>","display channel info"),
	dbci("dbci",1,"<channel_database_ID>","display db channel info"),
	fp("fp",1,"<name_substring>","finds a player"),
	dbfp("dbfp",1,"<login_substring>","db find player"),
	pi("pi",1,"<playerID>","display infos about a player"),
	dbpi("dbpi",1,"<databaseID>","display db infos about a player"),
	sppriv("sppriv",3,"<playerID> <property> <value>","set user privilege"),
	kick("kick", 1, "<playerID>", "kick player"),
	removeclient("removeclient", 1, "<playerID>", "remove client"),
	mptc("mptc",2,"<channelID> <playerID>","move player to channel"),
	gapl("gapl",1,"<server_port>","get average packet loss"),
	log("log",1,"<line_amount>","show serverlog"),
	logfind("logfind",1,"<string>","search serverlog"),
	logmark("logmark",1,"<string>","add a line to serverlog"),
	dccl("dccl",0,"","channel client list"),
	serverstart("serverstart",1,"<server_database_id>","start server"),
	serverstop("serverstop",0,"","stop server"),
	serveradd("serveradd",1,"<port>","adds a server"),
	serverdel("serverdel",1,"<server_database_ID>","deletes a server"),
	serverset("serverset",2,"<attribute> <value>","set a server variable"),
	dbserverlist("dbserverlist",0,"","list all servers from db"),
	checkserverok("checkserverok",0,"","checks if server hangs"),
	rehash("rehash",0,"","reload server settings"),
	dbuserlist("dbuserlist",0,"","display server user list"),
	/**
	 * Placeholders can repeat: Password appears twice, so the count of 4 covers both copies.
	 */
	dbuseradd("dbuseradd",4,"<LoginName> <Password> <Password> <ServerAdminStatus>","adds a user to server"),
	dbuserdel("dbuserdel",1,"<DBUserID>","deletes a user from server"),
	dbuserchangepw("dbuserchangepw",3,"<DBUserID> <Password> <Password>","changes password of a user"),
	dbuserchangeattribs("dbuserchangeattribs",2,"<DBUserID> <ServerAdminStatus>","changes rights of a user"),
	dbuserid("dbuserid",1,"<LoginName>","display dbid from loginname"),
	dbsuserlist("dbsuserlist",0,"","display superadmin serverlist"),
	dbsuseradd("dbsuseradd",3,"<LoginName> <Password> <Password>","adds a superadmin to server"),
	dbsuserdel("dbsuserdel",1,"<DBSUserID>","deletes a superadmin from server"),
	dbsuserchangepw("dbsuserchangepw",3,"<DBSUserID> <Password> <Password>","changes password of a superadmin"),
	lc("lc",0,"","list all open tcpquery connections"),
	ki("ki",3,"<IdleTime> <Target> <Reason>","kick idlers"),
	banlist("banlist",0,"","show banlist"),
	banadd("banadd",2,"<ip> <time>","add ip ban"),
	bandel("bandel",1,"<ban_id>","del ip ban"),
	banclear("banclear",0,"","clear banlist"),
	banplayer("banplayer",2,"<player_id> <time>","bans a player"),
	globalset("globalset",2,"<attribute> <value>","set a global variable"),
	quit("quit",0,"","close connection");
	
	private String expression;
    /**
     * Number of arguments following the command word, 0 for commands with no usage text.
     */
    private Integer totalParams;
    /**
     * Space-separated argument placeholders, empty when totalParams is 0.
     */
    private String paramsDesc;
    private String commandDesc;
    
    /**
     * Takes the four values in declaration order: command word, argument count, usage text,
     * description.
     */
    queryCommands(String inputExpression,Integer inputTotalParams,String inputParamDesc,String inputCommandeDesc){
    	expression = inputExpression;
    	totalParams = inputTotalParams;
    	paramsDesc = inputParamDesc;
    	commandDesc = inputCommandeDesc;
    }
    
    public String getCommandDesc(){
    	return commandDesc;
    }
    
    public String getExpression(){
    	return expression;
    }
    
    public String getParamsDesc(){
    	return paramsDesc;
    }
    
    /**
     * Returns the boxed count set in the constructor, never null for the declared constants
     * because each passes an int literal.
     */
    public Integer getTotalParams(){
    	return totalParams;
    }
}
