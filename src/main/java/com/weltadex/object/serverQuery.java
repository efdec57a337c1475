package com.weltadex.object;

/**
 * @brief Cet object represente un serveur de Teamspeak
 */
public class serverQuery {

    /* Port du serveur*/
    private Integer port;
    
    /* Adresse du serveur */
    private String host;
    
    /* Version */
    private String version;
    /* Temps de connection du serveur*/
    private String ServerUptime;
    
    /* Version du serveur TS*/
    private String ServerVersion;
    
    /* Plateforme du serveur  TS*/
    private String ServerPlatform;
    
    /* Nombre de serveur */
    private Integer Servers;
    
    /* Nombre d'utilisateurs */
    private Integer UsersOnline;
    
    /* Nombre d'utilisateur maximal */
    private Integer UsersMaximal;
    
    /* Nombre de channel */
    private Integer Channels;
    
    /* Bytes recus */
    private String BytesReceived; 
    
    /* Bytes really Send */
    private String Bytessend;
    
    /* Paquets send */
    private String Packetssend;  
    
    /* Paquets recus */
    private String Packetsreceived;
    
    /* Bandwith out minute */
    private String Bwoutlastmin;
   
    /* Bandwith out seconde*/
    private String Bwoutlastsec;
    
    /* Bandwith in minute*/
    private String Bwinlastmin ;
    
    /* Bandwith in seconde*/
    private String Bwinlastsec;
    
    /* Fournisseur d'accces*/
    private String ispIspname; /* Nom du fournisseur*/
    /**
     * Stored as given; no format is checked for the link, email or country.
     */
    private String ispLinkurl; /* Adresse du site Web */
    private String ispAdminemail; /* Emial de l'admin */
    private String ispCountrynumber; /* Pays */

    /**
     * Constructeur principal du serveur
     * @param host
     * @param port
     */
    public serverQuery(String host,Integer port) {
        // Host and port are stored unchecked. jtscSocket.run passes getPort() to a Socket that
        // takes an int, so a null port throws NullPointerException there on unboxing.
        this.port=port;
        this.host=host;
    }
    
    /**
     * Leaves host and port null; both must be set before this object is given to jtscSocket and
     * its thread starts.
     */
    public serverQuery() 
    {
    }
   /**
     * @return the Port du serveur Tq
     */
    public Integer getPort() {
        return port;
    }

    /**
     * @param port the port Du Serveur Teamspeak
     */
    public void setPort(Integer port) {
        this.port = port;
    }
    /**
     * @return the host (url)
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host the host Adresse du serveur
     */
    public void setHost(String host) {
        this.host = host;
    }

     /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

     public String getBwinlastmin() {
        return Bwinlastmin;
    }

    public void setBwinlastmin(String Bwinlastmin) {
        this.Bwinlastmin = Bwinlastmin;
    }

    public String getBwinlastsec() {
        return Bwinlastsec;
    }

    public void setBwinlastsec(String Bwinlastsec) {
        this.Bwinlastsec = Bwinlastsec;
    }

    public String getBwoutlastmin() {
        return Bwoutlastmin;
    }

    public void setBwoutlastmin(String Bwoutlastmin) {
        this.Bwoutlastmin = Bwoutlastmin;
    }

    public String getBwoutlastsec() {
        return Bwoutlastsec;
    }

    public void setBwoutlastsec(String Bwoutlastsec) {
        this.Bwoutlastsec = Bwoutlastsec;
    }

    /**
     * Traffic figures are Strings kept as received, while server, user and channel counts are
     * Integers.
     */
    public String getBytesReceived() {
        return BytesReceived;
    }

    public void setBytesReceived(String BytesReceived) {
        this.BytesReceived = BytesReceived;
    }

    public String getBytessend() {
        return Bytessend;
    }

    public void setBytessend(String Bytessend) {
        this.Bytessend = Bytessend;
    }

    
    public Integer getChannels() {
        return Channels;
    }

    public void setChannels(Integer Channels) {
        this.Channels = Channels;
    }

    public String getPacketsreceived() {
        return Packetsreceived;
    }

    public void setPacketsreceived(String Packetsreceived) {
        this.Packetsreceived = Packetsreceived;
    }

    public String getPacketssend() {
        return Packetssend;
    }

    public void setPacketssend(String Packetssend) {
        this.Packetssend = Packetssend;
    }

     public String getServerPlatform() {
        return ServerPlatform;
    }

    public void setServerPlatform(String ServerPlatform) {
        this.ServerPlatform = ServerPlatform;
    }

    public String getServerUptime() {
        return ServerUptime;
    }

    public void setServerUptime(String ServerUptime) {
        this.ServerUptime = ServerUptime;
    }

    public String getServerVersion() {
        return ServerVersion;
    }

    public void setServerVersion(String ServerVersion) {
        this.ServerVersion = ServerVersion;
    }

    /**
     * Null until set; unboxing it before then throws NullPointerException.
     */
    public Integer getServers() {
        return Servers;
    }

    public void setServers(Integer Servers) {
        this.Servers = Servers;
    }

    public Integer getUsersMaximal() {
        return UsersMaximal;
    }

    public void setUsersMaximal(Integer UsersMaximal) {
        this.UsersMaximal = UsersMaximal;
    }

    public Integer getUsersOnline() {
        return UsersOnline;
    }

    public void setUsersOnline(Integer UsersOnline) {
        this.UsersOnline = UsersOnline;
    }

    public String getIspAdminemail() {
        return ispAdminemail;
    }

    public void setIspAdminemail(String ispAdminemail) {
        this.ispAdminemail = ispAdminemail;
    }

    public String getIspCountrynumber() {
        return ispCountrynumber;
    }

    public void setIspCountrynumber(String ispCountrynumber) {
        this.ispCountrynumber = ispCountrynumber;
    }

    public String getIspIspname() {
        return ispIspname;
    }

    public void setIspIspname(String ispIspname) {
        this.ispIspname = ispIspname;
    }

    public String getIspLinkurl() {
        return ispLinkurl;
    }

    public void setIspLinkurl(String ispLinkurl) {
        this.ispLinkurl = ispLinkurl;
    }
}
