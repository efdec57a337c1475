package com.weltadex.object;

/**
 * @brief Classe qui represente un ban d'adresse IP
 */
public class banObject {

    /* ID du ban */
    private Integer id;

    /* Adresse IP bannie */
    private String ip;

    /* Date de creation */
    private String created;

    /* Duree du ban en minutes */
    private String mins;

    /* Auteur du ban */
    private String by;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMins() {
        return mins;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }
}
