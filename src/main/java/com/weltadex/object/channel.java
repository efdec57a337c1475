/*
 * Holds one channel's properties as boxed fields that stay null until a setter fills them, plus a
 * parent channel reference and a list of the users in it. Nothing here parses, checks or links
 * values: the caller fills each field, and the list and parent are plain references that the
 * getters hand back as they are.
 */
package com.weltadex.object;

import com.weltadex.type.channelCodec;
import com.weltadex.type.channelFlag;

import java.util.ArrayList;

/**
 * @brief Cet object represente le Channel Teamspeak
 */
public class channel {
    
    /* ID */
    private Integer id;
    
    /* ID parent*/
    private Integer  pid;
    
    /* Database ID*/
    private Integer dbid;
    
    /* Nom du channel*/
    private String name;
    
    /* Permanent/Semi-Permanent */
    private Boolean unregistered; 
    
    /* Moderated channel */
    private Boolean moderated;
    
    /* Channel needs password*/
    private Boolean passworded;
    
    /*SubChannel*/
    private Boolean subchannel;
    
    /* Defaut*/
    private Boolean defaults;
    
    /* Encodage du channel*/
    private channelCodec channelCodec;
    
    /* Flag du channel */
    private channelFlag channelFlag;
    
    /* Ordre de placement*/
    private Integer order;
    
    /* Nombre maximal d'utilisateur sur le canal*/
    private Integer maxusers;
    
    /* Dte de creation*/
    private String created;
    
    /* Sujet du channel*/
    private String topic;
    
    /* Description*/
    private String description;
    
    /* Parent Channel*/
    private channel parentChannel;
    
    /* User dans le channel */
    private ArrayList<userChannel> userList;
    
    /**
     * Constructeur de base de la classe
     */
    public channel() {
        // Only the user list is created here, so a new channel has an empty list rather than null;
        // every other field starts null.
        userList = new ArrayList();
    }

    /**
     * Returns the codec as stored; it is null until setChannelCodec is called, and no default
     * codec is chosen here.
     */
    public channelCodec getChannelCodec() {
        return channelCodec;
    }

    public void setChannelCodec(channelCodec channelCodec) {
        this.channelCodec = channelCodec;
    }
    
    public channelFlag getChannelFlag() {
        return channelFlag;
    }

    public void setChannelFlag(channelFlag channelFlag) {
        this.channelFlag = channelFlag;
    }


    /**
     * The creation date is kept as a String exactly as given; no date parsing or format check
     * happens.
     */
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

    public Boolean getDefaults() {
        return defaults;
    }

    public void setDefaults(Boolean defaults) {
        this.defaults = defaults;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMaxusers() {
        return maxusers;
    }

    public void setMaxusers(Integer maxusers) {
        this.maxusers = maxusers;
    }

    public Boolean getModerated() {
        return moderated;
    }

    public void setModerated(Boolean moderated) {
        this.moderated = moderated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * Returns the parent object as stored; it is not derived from pid, so the two can differ if
     * only one of them is set.
     */
    public channel getParentChannel() {
        return parentChannel;
    }

    /**
     * Stores the reference without touching pid or adding this channel to anything in the parent.
     */
    public void setParentChannel(channel parentChannel) {
        this.parentChannel = parentChannel;
    }

    public Boolean getPassworded() {
        return passworded;
    }

    public void setPassworded(Boolean passworded) {
        this.passworded = passworded;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Boolean getSubchannel() {
        return subchannel;
    }

    public void setSubchannel(Boolean subchannel) {
        this.subchannel = subchannel;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Boolean getUnregistered() {
        return unregistered;
    }

    public void setUnregistered(Boolean unregistered) {
        this.unregistered = unregistered;
    }

    /**
     * Returns the live list, not a copy, so adding a userChannel through it changes this channel
     * directly.
     */
    public ArrayList<userChannel> getUserList() {
        return userList;
    }

    /**
     * Replaces the list reference; passing null makes getUserList return null, undoing the empty
     * list from the constructor.
     */
    public void setUserList(ArrayList<userChannel> userList) {
        this.userList = userList;
    }

}
