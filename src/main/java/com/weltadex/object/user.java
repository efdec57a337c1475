/*
 * Holds one user's identity, login data, address, traffic figures and timing values, plus four
 * maps from flag or privilege types to Boolean. Scalar fields start null and are filled only by
 * setters; the constructor creates the four maps empty. Subclasses such as userChannel and userTcp
 * inherit every field through these accessors, and getters return the stored objects directly, so
 * a map obtained from a getter is the one this user keeps.
 */
package com.weltadex.object;

import com.weltadex.type.userChannelPrivileges;
import com.weltadex.type.userFlags;
import com.weltadex.type.userPrivileges;
import com.weltadex.type.userServerPrivileges;

import java.util.HashMap;

/**
 * @brief Classe parent representant un user
 */
public class user 
{
    /* Login du user */
    private String login;
    
     /* Nom affiche */
    private String nickName;
    
     /* Mot de passe du user */
    private String password;
    
     /* Login serveur */
    private String slogin;
    
     /* Mot de passe serveur*/
    private String spassword;
    
     /* ID */
    private Integer id;
    
     /* Database ID */
    private Integer dbid;
    
     /* CID Du channel dans le quel il est*/
    private Integer cid;
        
     /* Adresse IP du user */
    private String ip;
    
     /* Est un observateur ?*/
    private Boolean sa;
    
     /* Est un admin?*/
    private Boolean st;
    
     /* Date de creation*/
    private String created;
    
    /* Derniere connexion*/
    private String lastOnline;
    
     /* Paquets envoyes */
    private String packetsSend;
    
     /* Bytes envoyes */
    private String bytesSend;
   
     /* Paquets recus */
    private String packetsReceive;
    
     /* Bytes recus */
    private String bytesRecieve;
    
     /* Paquets perdus */
    private String packetsLost;
    
     /* Ping */
    private Integer ping;
    
    /* Temps de connction */
    private Integer loginTime;
    
     /* Temps Idle*/
    private Integer idleTime;
    
     /* Autres flag */
    private  HashMap<userFlags, Boolean> flags;
    
     /* Privilege speciau */
    private  HashMap<userPrivileges, Boolean> privileges;
    
     /* Privilege speciaux dans ce channel */
    private  HashMap<userChannelPrivileges,Boolean> actualChannelPrivilege;
    
     /* Privilege speciaux ou serveur */
    private HashMap<userServerPrivileges,Boolean> serverPrivilege;

    /**
     * Constructeur par defaur
     */
    public user() {
        // All four maps are created here so a new user can have flags and privileges put into them
        // at once; a key never put gives null from get.
        this.flags =new  HashMap<userFlags, Boolean>();
        this.privileges = new  HashMap<userPrivileges, Boolean>();
        this.actualChannelPrivilege =new  HashMap<userChannelPrivileges,Boolean>();
        this.serverPrivilege = new HashMap<userServerPrivileges,Boolean>();
        }

    /**
     * Returns the live map for the current channel; it is not tied to cid, so changing cid leaves
     * these entries as they were.
     */
    public HashMap<userChannelPrivileges, Boolean> getActualChannelPrivilege() {
        return actualChannelPrivilege;
    }

    /**
     * Replaces the map reference; passing null makes the getter return null rather than the empty
     * map.
     */
    public void setActualChannelPrivilege( HashMap<userChannelPrivileges, Boolean> actualChannelPrivilege) {
        this.actualChannelPrivilege = actualChannelPrivilege;
    }

    public String getBytesRecieve() {
        return bytesRecieve;
    }

    public void setBytesRecieve(String bytesRecieve) {
        this.bytesRecieve = bytesRecieve;
    }

    public String getBytesSend() {
        return bytesSend;
    }

    public void setBytesSend(String bytesSend) {
        this.bytesSend = bytesSend;
    }

    /**
     * cid is a plain Integer with no link to any channel object, so it is not checked against a
     * channel list.
     */
    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Integer getDbid() {
        return dbid;
    }

    public void setDbid(Integer dbid) {
        this.dbid = dbid;
    }

    /**
     * Returns the flags map itself, so putting an entry through it changes this user.
     */
    public  HashMap<userFlags, Boolean> getFlags() {
        return flags;
    }

    public void setFlags( HashMap<userFlags, Boolean> flags) {
        this.flags = flags;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * idleTime and loginTime are Integers while the traffic counters are Strings; no unit is fixed
     * here.
     */
    public Integer getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(Integer idleTime) {
        this.idleTime = idleTime;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * lastOnline and created are Strings taken as given, with no date parsing.
     */
    public String getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(String lastOnline) {
        this.lastOnline = lastOnline;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Integer getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Integer loginTime) {
        this.loginTime = loginTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * packetsLost is a String, so any loss ratio against packetsSend must be computed by the
     * caller after parsing.
     */
    public String getPacketsLost() {
        return packetsLost;
    }

    public void setPacketsLost(String packetsLost) {
        this.packetsLost = packetsLost;
    }

    public String getPacketsReceive() {
        return packetsReceive;
    }

    public void setPacketsReceive(String packetsReceive) {
        this.packetsReceive = packetsReceive;
    }

    public String getPacketsSend() {
        return packetsSend;
    }

    public void setPacketsSend(String packetsSend) {
        this.packetsSend = packetsSend;
    }

    /**
     * Both password and spassword are kept as given Strings; this class neither hashes nor hides
     * them.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getPing() {
        return ping;
    }

    public void setPing(Integer ping) {
        this.ping = ping;
    }

    public  HashMap<userPrivileges, Boolean> getPrivileges() {
        return privileges;
    }

    public void setPrivileges( HashMap<userPrivileges, Boolean> privileges) {
        this.privileges = privileges;
    }

    /**
     * In userTcp a field also named sa hides this one, but getSa and setSa always use this field,
     * even on a userTcp object.
     */
    public Boolean getSa() {
        return sa;
    }

    public void setSa(Boolean sa) {
        this.sa = sa;
    }

    public HashMap<userServerPrivileges, Boolean> getServerPrivilege() {
        return serverPrivilege;
    }

    /**
     * Replaces the server privilege map wholesale; entries from the old map are not merged in.
     */
    public void setServerPrivilege(HashMap<userServerPrivileges, Boolean> serverPrivilege) {
        this.serverPrivilege = serverPrivilege;
    }

    public String getSlogin() {
        return slogin;
    }

    public void setSlogin(String slogin) {
        this.slogin = slogin;
    }

    public String getSpassword() {
        return spassword;
    }

    public void setSpassword(String spassword) {
        this.spassword = spassword;
    }

    /**
     * st, like sa, is a Boolean that stays null until set, so unboxing it to boolean before setSt
     * is called throws a NullPointerException.
     */
    public Boolean getSt() {
        return st;
    }

    public void setSt(Boolean st) {
        this.st = st;
    }

}
