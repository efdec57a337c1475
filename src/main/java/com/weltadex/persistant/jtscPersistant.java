package com.weltadex.persistant;

import com.weltadex.core.jtscCore;
import com.weltadex.exception.jtscException;
import com.weltadex.exception.jtscExceptionChannel;
import com.weltadex.exception.jtscExceptionServer;
import com.weltadex.exception.jtscExceptionUser;
import com.weltadex.object.banObject;
import com.weltadex.object.channel;
import com.weltadex.object.server;
import com.weltadex.object.serverQuery;
import com.weltadex.object.user;
import com.weltadex.type.serverOption;
import com.weltadex.type.userServerPrivileges;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * jtscPersistant</p>
 * <p>
 * Classe persistante permettant de manipuler simplement les objets
 * TeamSpeak (SSA/Core/Server/Channel).
 * </p>
 */
public class jtscPersistant {

    /**
     * The core is built on this same serverQuery, and connect passes host and port only by setting
     * them here, so this object must stay the one handed to the constructor.
     */
    private serverQuery queryServer;
    private jtscCore coreSystem;
    private user userMe;
    private Boolean SSA = false;
    
    private HashMap<Integer, user> userMapId;
    /**
     * Both maps are filled only by a successful sLogin. Until then every port lookup in
     * selectServer and persist misses. A server created through persist is not added, so it stays
     * unknown by port until sLogin runs again.
     */
    private HashMap<Integer, server> serverMapId;
    private HashMap<Integer, server> serverMapPort;

    /**
     * Builds an unconnected instance; connect must be called before any other method reaches the
     * core.
     */
    public jtscPersistant() {
        queryServer = new serverQuery();
        coreSystem = new jtscCore(queryServer);
        userMe = new user();
        userMapId = new HashMap<Integer, user>();
        serverMapId = new HashMap<Integer, server>();
        serverMapPort = new HashMap<Integer, server>();
    }

    /**
     * <p>connect</p>
     * <p>En tant qu'utilisateur je veux me connecter au serverQuery</p>
     *
     * @param inputHost
     * @param inputPort
     */
    public Boolean connect(String inputHost, Integer inputPort) {
        // startConnection takes no arguments, so host and port must be set on the query object
        // first.
        queryServer.setHost(inputHost);
        queryServer.setPort(inputPort);
        if (coreSystem.startConnection()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * <p>sLogin</p>
     * <p>En tant qu'utilisateur je veux me connecter </p>
     *
     * @param inputLogin
     * @param inputPassword
     */
    public user sLogin(String inputLogin, String inputPassword) {
        userMe.setSlogin(inputLogin);
        userMe.setSpassword(inputPassword);
        SSA = coreSystem.sloginToServer(userMe);

        if (coreSystem.sloginToServer(userMe)) {
            SSA = true;
            // The maps hold a snapshot of this list. If two servers share a port, the one later in
            // the list replaces the earlier one in serverMapPort.
            ArrayList<server> serverList = coreSystem.getDBServerList();
            for (server value : serverList) {
                serverMapPort.put(value.getPort(), value);
                serverMapId.put(value.getId(), value);
            }
        }
        return userMe;
    }

    /**
     * <p>Login</p>
     * <p>En tant qu'utilisateur je veux me connecter à un serveur spécifique</p>
     *
     * @param inputServerPort       Integer
     * @param inputLogin            String
     * @param inputPassword         String
     */
    public user Login(Integer inputServerPort, String inputLogin, String inputPassword) {
        userMe.setLogin(inputLogin);
        userMe.setPassword(inputPassword);
        server tempServer = new server();
        tempServer.setPort(inputServerPort);
        coreSystem.selectServer(tempServer);
        SSA = coreSystem.loginToServer(userMe);

        // userMe becomes whatever composeUser returns, so callers should use the returned user,
        // not a reference kept from before the call.
        userMe = composeUser(userMe);

        return userMe;
    }

    /**
     * <p>exitAndQuit</p>
     * <p>En tant qu'utilisateur je veux quiter le serveurQuery</p>
     */
    public void exitAndQuit(){
        coreSystem.closeConnection();
        // Ends the whole JVM with status 1 right after closing, so this never returns. A caller's
        // finally block ends the program here.
        System.exit(1);
    }
    
    /**
     * <p>selectServer</p>
     * <p>En tant qu'utilisateur je veux sélectionner le TeamSpeak 3 a allumer</p>
     *
     * @param inputInteger          Port
     */
    public server selectServer(Integer inputInteger) throws jtscExceptionServer {

        // An unknown port throws, while a known port whose selection fails returns null. Callers
        // must handle both.
        if (serverMapPort.containsKey(inputInteger)) {
            if (coreSystem.selectServer(serverMapPort.get(inputInteger))) {
                // Order matters: the server is selected, then its information is loaded, then
                // getServer_sel and channeList read from that selection.
                coreSystem.getServerInformations();
                server tempServer = coreSystem.getServer_sel();
                tempServer.setChannelList(coreSystem.channeList());
                return tempServer;
            } else {
                return null;
            }
        } else {
            throw new jtscExceptionServer("Please create server " + inputInteger + " after select this.");
        }
    }

    /**
     * <p>selectServer</p>
     * <p>En tant qu'utilisateur je veux sélectionner le TeamSpeak 3 a allumer</p>
     *
     * @param inputServer
     * @throws jtscExceptionServer cette exception a ere cree pour levee une
     * erreur en cas d'un serveur eteint
     */
    public void selectServer(server inputServer) throws jtscExceptionServer {
        if (inputServer.getOnline()) {
            coreSystem.selectServer(inputServer);
        } else {
            throw new jtscExceptionServer("This server is offLigne, please start server befaure select this.");
        }
    }

    /**
     * <p>merge</p>
     * <p>En tant qu'utilisateur je veux modifier un objet deja present</p>
     *
     * @param inputObject objet a merge
     * @throws jtscExceptionServer
     * @throws jtscException
     */
    public Object merge(Object inputObject) throws jtscExceptionServer, jtscException {

        if (inputObject instanceof user) {
            user tempUser = (user) inputObject;
            // A user without an id is first resolved by login, and the looked-up user takes the
            // place of the caller's object.
            if (tempUser.getId() == null) {
                tempUser = composeUser(tempUser);
            }

            user oldUser = new user();
            oldUser.setId(tempUser.getId());
            oldUser = coreSystem.getUserInformation(oldUser);

            if (tempUser.getSa() != oldUser.getSa()) {
                coreSystem.setSADBUser(tempUser);
            }
            // The merged user must have a non-null password, or this throws NullPointerException.
            if (!tempUser.getPassword().equals(oldUser.getPassword())) {
                coreSystem.changePasswordDBUser(tempUser);
            }

            return tempUser;
        } else if (inputObject instanceof server) {
            server tempServer = (server) inputObject;
            // The port is the key used to match the stored server; the id is not consulted.
            if (tempServer.getPort() != null) {
                server oldServer = null;
                ArrayList<server> serverList = coreSystem.getDBServerList();
                // The whole list is scanned, so if several servers share the port the last one
                // wins.
                for (server Server : serverList) {
                    if (Server.getPort().compareTo(tempServer.getPort()) == 0) {
                        oldServer = Server;
                    }
                }
                if (oldServer != null) {
                    // setServerOption and stopServer take no server, so the matching server is
                    // selected and refreshed first.
                    coreSystem.selectServer(oldServer);
                    coreSystem.getServerInformations();

                    for (serverOption value : serverOption.values()) {
                        if (tempServer.getServerOption().get(value) != oldServer.getServerOption().get(value)) {
                            coreSystem.setServerOption(value, tempServer.getServerOption().get(value));
                        }
                    }
                    if (oldServer.getOnline() != tempServer.getOnline()) {
                        if (tempServer.getOnline()) {
                            // Starting uses the caller's object, while stopping acts on the server
                            // selected above.
                            coreSystem.startServer(tempServer);
                        } else {
                            coreSystem.stopServer();
                        }
                    }
                } else {
                    throw new jtscExceptionServer("Merge error : Incomplete Server object, server not found");
                }

                return tempServer;
            } else {
                throw new jtscExceptionServer("Merge error : Incomplete Server object (Port void)");
            }

        } else {
            throw new jtscException("Merge error : this object is not updatable");
        }

    }

    /**
     * <p>persist</p>
     * <p>En tant qu'utilisateur je veux persitter un objet</p>
     *
     * @param inputObject Objet a persiter
     * @throws jtscException l'objet n'est pas persistant
     * @throws jtscExceptionUser l'objet n'est pas complet ou déjà en base
     * @throws jtscExceptionServer le serveur n'est pas complet ou déjà présent
     * en base
     */
    public Object persist(Object inputObject) throws jtscException, jtscExceptionUser, jtscExceptionServer {

        if (inputObject instanceof banObject) {
            banObject tempBanObject = (banObject) inputObject;
            // A ban needs both an IP and a duration in minutes before it is sent.
            if (tempBanObject.getIp() != null && tempBanObject.getMins() != null) {
                coreSystem.addBan(tempBanObject);
            } else {
                throw new jtscException("Persist Error : include more information for persist this objects");
            }

            return tempBanObject;
        } else if (inputObject instanceof user) {
            user tempUser = (user) inputObject;
            // A new user must have no id yet and must carry both login and password.
            if (tempUser.getId() == null && tempUser.getLogin() != null && tempUser.getPassword() != null) {
                //si SuperAdmin n'est pas ajouté, on le fixe a False
                if (tempUser.getSa() == null) {
                    tempUser.setSa(false);
                }
                if (coreSystem.addDBUser(tempUser)) {
                    // After creation the user is re-read by login, so the returned object carries
                    // the values assigned by the core, and the privileges go to that composed user.
                    user tempComposedUser = composeUser(tempUser);
                    for (userServerPrivileges value : tempUser.getServerPrivilege().keySet()) {
                        coreSystem.setServerPrivilegeUser(value, tempUser.getServerPrivilege().get(value), tempComposedUser);
                    }
                    tempUser = tempComposedUser;
                } else {
                    throw new jtscExceptionUser("Persist Error : userObject is not created");
                }

            } else {
                throw new jtscExceptionUser("Persist Error : This object already existe");
            }
            return tempUser;
        } else if (inputObject instanceof server) {
            server tempServer = (server) inputObject;
            // A server is created only with no id, a non-null port, and a port not already in
            // serverMapPort. Without a prior sLogin the map is empty, so the port check always
            // passes.
            if (tempServer.getId() == null && !serverMapPort.containsKey(tempServer.getPort()) && tempServer.getPort() != null) {
                if (coreSystem.addServer(tempServer)) {
                    // Options are applied only after addServer succeeds.
                    for (serverOption value : tempServer.getServerOption().keySet()) {
                        coreSystem.setServerOption(value, tempServer.getServerOption().get(value));
                    }
                    return tempServer;
                } else {
                    throw new jtscExceptionServer("Persist Error : This object already existe");
                }
            } else {
                throw new jtscExceptionServer("Persist Error : This object already existe");
            }
        } else {
            throw new jtscException("Persist object is not possible.");
        }
    }

    /**
     * <p>remove</p>
     * <p>En tant qu'utilisateur je veux supprimer un objet persistant</p>
     *
     * @param inputObject Objet a supprimer
     * @throws jtscException pas d'objet ou objets incompletes
     */
    public Boolean remove(Object inputObject) throws jtscException {

        if (inputObject instanceof banObject) {
            banObject tempBanObject = (banObject) inputObject;

            // Bans are removed by id only.
            if (tempBanObject.getId() != null) {
                coreSystem.delBan(tempBanObject);
            } else {
                throw new jtscException("Remove Error: This object is not complete (ID Void) or not existe.");
            }
        } else if (inputObject instanceof user) {
            user tempUser = (user) inputObject;
            // A user lacking a database id is first resolved by login.
            if (tempUser.getDbid() == null) {
                tempUser = composeUser(tempUser);
            }
            coreSystem.delDBUser(tempUser);
        } else if (inputObject instanceof server) {
            server tempServer = (server) inputObject;
            // A server without an id is selected and its information reloaded so the delete gets a
            // complete object.
            if (tempServer.getId() == null) {
                coreSystem.selectServer(tempServer);
                tempServer = coreSystem.getServerInformations();
            }
            coreSystem.deleteServer(tempServer);
        } else {
            throw new jtscException("Remove Error: This object is not removable.");
        }
        // Returns true whenever it completes; every failure path throws instead.
        return true;
    }

    /**
     * <p>find</p>
     * <p>En tant qu'utilisateur je veux trouver un objet le type de l'objet
     * cherche ne peut etre que de type serveur, canal, user ou banObjet.</p>
     * <ul>
     * 	<li>User par login (String) ou par Id (Integer)
     * 	<li>banObject par Id (Integer)
     * 	<li>Serveur par port (Integer) ou par nom (String)
     * 	<li>Canal par Id (Integer) ou par nom (String)
     * </ul>
     *
     * @param inputClass classe de l'objet a trouver obligatoire
     * @param inputParams parametres de l'objet pour chaque classe supportee
     * @return inputClass Objet trouve
     * @throws jtscException parametre ratee et/ou objet non trouve
     */
    public Object find(Class inputClass, Object inputParams) throws jtscException, jtscExceptionUser, jtscExceptionServer, jtscExceptionChannel {
        if (inputClass == user.class) {
            user tempUser = null;
            // A string matches any login containing it. The last match in the list wins, and no
            // match returns null instead of throwing.
            if (inputParams instanceof String) {
                String tempParams = (String) inputParams;
                ArrayList<user> userList = coreSystem.findUser(tempParams);
                for (user value : userList) {
                    if (value.getLogin().contains(tempParams)) {
                        tempUser = value;
                    }
                }
                return tempUser;
            } else if (inputParams instanceof Integer) {
                Integer tempParams = (Integer) inputParams;
                // An integer is matched by exact id in playerList; the first match is returned.
                ArrayList<user> userList = coreSystem.playerList();
                for (user value : userList) {
                    if (value.getId().compareTo(tempParams) == 0) {
                        return value;
                    }
                }
            } else {
                throw new jtscExceptionUser("Find Error: This object is not complete or not existe.");
            }
        } else if (inputClass == banObject.class) {
            if (inputParams instanceof Integer) {
                Integer tempParam = (Integer) inputParams;
                ArrayList<banObject> tempList = coreSystem.getBanList();
                for (banObject value : tempList) {
                    // Calling equals on the parameter keeps a ban with a null id from throwing.
                    if (tempParam.equals(value.getId())) {
                        return value;
                    }
                }
            } else {
                throw new jtscException("Find Error: This object is not complete or not existe.");
            }
        } else if (inputClass.equals(server.class)) {
            if (inputParams instanceof Integer) {
                Integer tempParam = (Integer) inputParams;
                ArrayList<server> tempList = coreSystem.getDBServerList();
                for (server value : tempList) {
                    if (value.getPort().compareTo(tempParam) == 0) {
                        return value;
                    }
                }
            } else if (inputParams instanceof String) {
                String tempParam = (String) inputParams;
                ArrayList<server> tempList = coreSystem.getDBServerList();
                for (server value : tempList) {
                    // The name match is a case-sensitive substring test, and the first server in
                    // list order wins.
                    if (value.getName().contains(tempParam)) {
                        return value;
                    }
                }
            } else {
                throw new jtscExceptionServer("Find Error: This object is not complete or not existe.");
            }
        } else if (inputClass == channel.class) {
            if (inputParams instanceof Integer) {
                Integer tempParam = (Integer) inputParams;
                // Channels come from the currently selected server, so a server must be selected
                // first; a failed request gives no server, so nothing is found.
                server tempServer = coreSystem.getChannelList();
                ArrayList<channel> tempList = tempServer == null ? new ArrayList<channel>() : tempServer.getChannelList();
                for (channel value : tempList) {
                    if (tempParam.equals(value.getId())) {
                        return value;
                    }
                }
            } else if (inputParams instanceof String) {
                String tempParam = (String) inputParams;
                ArrayList<channel> tempList = coreSystem.findChannel(tempParam);
                for (channel value : tempList) {
                    if (value.getName().contains(tempParam)) {
                        return value;
                    }
                }
            } else {
                throw new jtscExceptionChannel("Find Error: This object is not complete or not existe.");
            }
        }
        // Reached both when nothing matched and when the requested class is not supported.
        throw new jtscException("Find Error: Object not found.");
    }

    /**
     * <p>composeUser</p>
     * <p>En tant que dev j'ai besoin de recomposer un user afin de le rendre
     * completable.</p>
     *
     * @param inputUser
     * @return le user complete
     */
    private user composeUser(user inputUser) {
        // findUser must return at least one entry, or get(0) throws IndexOutOfBoundsException. The
        // first entry is the one completed.
        inputUser = coreSystem.findUser(inputUser.getLogin()).get(0);
        inputUser = coreSystem.getUserInformation(inputUser);
        return inputUser;
    }

    /**
     * <p>getCoreSystem</p>
     * <p>Getter sur coreSystem</p>
     *
     * @return coreSystem
     */
    public jtscCore getCoreSystem() {
        return this.coreSystem;
    }
}
