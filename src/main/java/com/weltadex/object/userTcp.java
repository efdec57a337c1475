/*
 * A user that also holds a server object, a last command string and two more flags; its sa field
 * hides the one in user, so inherited getSa and setSa act on user's field.
 */
package com.weltadex.object;

public class userTcp extends user {
    
    /* Serveur TeamSpeak */
    private server Server;
    /* Dernier message de progromation dans TS*/
    private String lastCommande;
    
    
    /* Super serveur admin*/
    private Boolean ssa;
    
    /* Serveur admin*/
    private Boolean sa;

    public server getServer() {
        return Server;
    }

    public void setServer(server Server) {
        this.Server = Server;
    }

    public String getLastCommande() {
        return lastCommande;
    }

    public void setLastCommande(String lastCommande) {
        this.lastCommande = lastCommande;
    }

    public Boolean getSsa() {
        return ssa;
    }

    public void setSsa(Boolean ssa) {
        this.ssa = ssa;
    }
}
