/*
 * Holds the state of one server: its port, id and name, traffic counters and bandwidth figures,
 * messages and links, plus a channel list and two maps of options and codecs. Scalar fields stay
 * null until set, while the constructor creates the three collections empty. Getters hand back the
 * stored objects directly, so callers that fill the list or maps through a getter change this
 * server's state.
 */
package com.weltadex.object;

import com.weltadex.type.channelCodec;
import com.weltadex.type.serverOption;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @brief Classe qui represente un serveur Teamspeak
 */
public class server 
{
    /* Port du serveur*/
    private Integer port;
    
    /* ID du serveur */
    private Integer id;
    
    /* Nom du serveur*/
    private String name;
    
    /* Mot de passe du serveur */
    private String password;
    
    /* Plateforme */
    private String platform;
   
    /* Packets envoyes */
    private String packetssend;
    
    /* Bytes envoyes */
    private String bytessend;
    
    /* Packets recus */
    private String packetsreceived; 
    
    /* Bytes recus*/
    private String bytesreceived;
    
   /* Temps de connection*/
    private String uptime;
    
    /* Nombre d'utilisateur connecte */
    private String currentusers;
    
    /* Nombre de channel */
    private String currentchannels;
    
    /* Bandwith */
    private String bwinlastsec;
    /**
     * Like bwinlastsec above, these bandwidth figures are Strings, so no arithmetic or unit
     * conversion happens in this class.
     */
    private String bwoutlastsec;
    private String bwinlastmin;
    private String bwoutlastmin;
    
    /* Message de bienvenue*/
    private String welcomeMessage;
    
    /* URL du serveur */
    private String linkUrl;
    /**
     * Kept beside linkUrl as a second plain String; neither is checked as a URL.
     */
    private String postUrl;
    
    /* Nombre d'utilisateur maximal */
    private Integer maxUsers;
    
    /* Definis si le bot est channel server*/
    private Boolean chanServer;
    
    /* En ligne ? */
    private Boolean online;
    
    /* Channel du serveur*/
    private ArrayList<channel> channelList;
    
    /* Option du serveur*/
    private  HashMap<serverOption,Object> serverOption;
    
    /* Codecs du serveur*/
    private  HashMap<channelCodec,Boolean> serverCodec;
    
   /**
    * Creates the channel list and both maps empty so callers can add to them right after
    * construction without a null check.
    */
   public server()
   {
       channelList = new ArrayList();
        // Option values are typed Object, so a caller reading one must cast it to whatever type
        // was stored under that key.
        serverOption=new  HashMap();
        serverCodec = new  HashMap();
   }

    public String getBwinlastmin() {
        return bwinlastmin;
    }

    public void setBwinlastmin(String bwinlastmin) {
        this.bwinlastmin = bwinlastmin;
    }

    public String getBwinlastsec() {
        return bwinlastsec;
    }

    public void setBwinlastsec(String bwinlastsec) {
        this.bwinlastsec = bwinlastsec;
    }

    public String getBwoutlastmin() {
        return bwoutlastmin;
    }

    public void setBwoutlastmin(String bwoutlastmin) {
        this.bwoutlastmin = bwoutlastmin;
    }

    public String getBwoutlastsec() {
        return bwoutlastsec;
    }

    public void setBwoutlastsec(String bwoutlastsec) {
        this.bwoutlastsec = bwoutlastsec;
    }

    public String getBytesreceived() {
        return bytesreceived;
    }

    public void setBytesreceived(String bytesreceived) {
        this.bytesreceived = bytesreceived;
    }

    public String getBytessend() {
        return bytessend;
    }

    public void setBytessend(String bytessend) {
        this.bytessend = bytessend;
    }

    public Boolean getChanServer() {
        return chanServer;
    }

    public void setChanServer(Boolean chanServer) {
        this.chanServer = chanServer;
    }

    /**
     * Returns the live list, not a copy; changes made through it are changes to this server.
     */
    public ArrayList<channel> getChannelList() {
        return channelList;
    }

    /**
     * Replaces the list reference; null here makes getChannelList return null instead of the empty
     * list.
     */
    public void setChannelList(ArrayList<channel> channelList) {
        this.channelList = channelList;
    }

    public String getCurrentchannels() {
        return currentchannels;
    }

    public void setCurrentchannels(String currentchannels) {
        this.currentchannels = currentchannels;
    }

    public String getCurrentusers() {
        return currentusers;
    }

    public void setCurrentusers(String currentusers) {
        this.currentusers = currentusers;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * maxUsers is an Integer while currentusers is a String, so comparing the two needs a parse by
     * the caller.
     */
    public Integer getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(Integer maxUsers) {
        this.maxUsers = maxUsers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getOnline() {
        return online;
    }

    /**
     * online is a Boolean that stays null until set, so unboxing it to boolean before any
     * setOnline call throws a NullPointerException.
     */
    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getPacketsreceived() {
        return packetsreceived;
    }

    public void setPacketsreceived(String packetsreceived) {
        this.packetsreceived = packetsreceived;
    }

    public String getPacketssend() {
        return packetssend;
    }

    public void setPacketssend(String packetssend) {
        this.packetssend = packetssend;
    }

    /**
     * Returns the password String as stored; the class applies no encoding to it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * Returns the live codec map; a codec absent from it gives null from get, which is not the
     * same as a stored false.
     */
    public  HashMap<channelCodec, Boolean> getServerCodec() {
        return serverCodec;
    }

    public void setServerCodec( HashMap<channelCodec, Boolean> serverCodec) {
        this.serverCodec = serverCodec;
    }

    public  HashMap<serverOption, Object> getServerOption() {
        return serverOption;
    }

    /**
     * Replaces the whole option map; entries in the old map are not carried over, and null leaves
     * getServerOption returning null.
     */
    public void setServerOption( HashMap<serverOption, Object> serverOption) {
        this.serverOption = serverOption;
    }

    public String getUptime() {
        return uptime;
    }

    /**
     * Uptime is kept as a String, so its unit and format are whatever the caller passes in.
     */
    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

   
    
}
