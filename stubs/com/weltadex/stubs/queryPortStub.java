/*
 * Stand-in for the voice server's TCP query port, which can't be had here. It answers the
 * commands that jtscCore sends, from a state loaded from a seed file (stubs/seed.txt) and changed
 * by the commands themselves. Each reply ends with OK, or is one line starting with ERROR.
 * Run: java stubs/com/weltadex/stubs/queryPortStub.java [port] [seed file]
 */
package com.weltadex.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

public class queryPortStub implements Runnable {

    /* Commandes connues, dans l'ordre de l'aide */
    private static final List<String> COMMANDS = Arrays.asList("help", "ver", "slogin", "login", "sel", "sl",
            "dbserverlist", "gi", "si", "serverset", "serveradd", "serverdel", "serverstart", "serverstop",
            "checkserverok", "rehash", "cl", "dccl", "fc", "ci", "pl", "fp", "pi", "msg", "msgu", "msgall", "kick",
            "removeclient", "mptc", "sppriv", "ki", "banplayer", "banlist", "banadd", "bandel", "banclear", "gapl",
            "log", "logfind", "logmark", "dbuseradd", "dbuserdel", "dbuserchangepw", "dbuserchangeattribs",
            "dbuserid", "dbsuserlist", "dbsuseradd", "dbsuserdel", "dbsuserchangepw", "lc", "globalset", "quit");

    /* Commandes permises sans login */
    private static final List<String> OPEN = Arrays.asList("help", "ver", "slogin", "login", "sel", "gapl", "quit");

    /* Cles de si, dans l'ordre ou le client les lit; les autres sont calculees */
    private static final List<String> OPTIONS = Arrays.asList("server_name", "server_platform",
            "server_welcomemessage", "server_webpost_linkurl", "server_webpost_posturl", "server_password",
            "server_clan_server", "server_udpport", "server_maxusers", "server_allow_codec_celp51",
            "server_allow_codec_celp63", "server_allow_codec_gsm148", "server_allow_codec_gsm164",
            "server_allow_codec_windowscelp52", "server_allow_codec_speex2150", "server_allow_codec_speex3950",
            "server_allow_codec_speex5950", "server_allow_codec_speex8000", "server_allow_codec_speex11000",
            "server_allow_codec_speex15000", "server_allow_codec_speex18200", "server_allow_codec_speex24600");

    /* Socket d'ecoute */
    private ServerSocket listenSocket;

    /* Heure de demarrage */
    private long startTime = System.currentTimeMillis();

    /* Etat du serveur */
    private List<account> superAdmins = new ArrayList<account>();
    private List<virtualServer> servers = new ArrayList<virtualServer>();
    private List<ban> bans = new ArrayList<ban>();
    private List<String> logLines = new ArrayList<String>();
    private LinkedHashMap<String, String> globals = new LinkedHashMap<String, String>();
    private List<connection> connections = new ArrayList<connection>();

    /* Un compte (superadmin ou d'un serveur) */
    static class account {
        int dbid;
        String login;
        String password;
        boolean admin;
        String created;
        String lastOnline;
    }

    /* Un serveur virtuel */
    static class virtualServer {
        int id;
        int port;
        boolean online;
        LinkedHashMap<String, String> options = new LinkedHashMap<String, String>();
        List<channel> channels = new ArrayList<channel>();
        List<player> players = new ArrayList<player>();
        List<account> accounts = new ArrayList<account>();
    }

    /* Un canal */
    static class channel {
        int id;
        int codec;
        int parent;
        int order;
        int maxUsers;
        int flags;
        boolean passworded;
        String name;
        String topic;
        String description;
    }

    /* Un client connecte a un serveur */
    static class player {
        int id;
        int cid;
        String nick;
        String login;
        String ip;
        int channelPrivileges;
        int serverPrivileges;
        int flags;
        int idleTime;
        int loginTime;
        int ping;
        long[] traffic;
        double packetsLost;
    }

    /* Un ban d'adresse IP */
    static class ban {
        int id;
        String ip;
        String created;
        String mins;
        String by;
    }

    /* Une connexion query et son etat */
    static class connection {
        Socket socket;
        virtualServer selected;
        account superAdmin;
        account login;
        String lastCommand = "none";
        boolean closed;
    }

    public queryPortStub(int inputPort, String inputSeed) throws IOException {
        for (String tempLine : Files.readAllLines(Paths.get(inputSeed))) {
            if (tempLine.isBlank() || tempLine.startsWith("#")) {
                continue;
            }
            String[] f = tempLine.split("\t");
            if (f[0].equals("superadmin")) {
                superAdmins.add(newAccount(superAdmins.size() + 1, f[1], f[2], false));
            } else if (f[0].equals("global")) {
                globals.put(f[1], f[2]);
            } else if (f[0].equals("server")) {
                virtualServer tempServer = newServer(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[4]);
                tempServer.online = f[3].equals("1");
                tempServer.options.put("server_maxusers", f[5]);
                servers.add(tempServer);
            } else if (f[0].equals("channel")) {
                channel tempChannel = new channel();
                tempChannel.id = Integer.parseInt(f[2]);
                tempChannel.codec = Integer.parseInt(f[3]);
                tempChannel.parent = Integer.parseInt(f[4]);
                tempChannel.order = Integer.parseInt(f[5]);
                tempChannel.maxUsers = Integer.parseInt(f[6]);
                tempChannel.flags = Integer.parseInt(f[7]);
                tempChannel.passworded = f[8].equals("1");
                tempChannel.name = f[9];
                tempChannel.topic = f[10];
                tempChannel.description = f[11];
                serverById(Integer.parseInt(f[1])).channels.add(tempChannel);
            } else if (f[0].equals("account")) {
                serverById(Integer.parseInt(f[1])).accounts.add(newAccount(Integer.parseInt(f[2]), f[3], f[4], f[5].equals("1")));
            } else if (f[0].equals("player")) {
                player tempPlayer = new player();
                tempPlayer.id = Integer.parseInt(f[2]);
                tempPlayer.cid = Integer.parseInt(f[3]);
                tempPlayer.nick = f[4];
                tempPlayer.login = f[5];
                tempPlayer.ip = f[6];
                tempPlayer.channelPrivileges = Integer.parseInt(f[7]);
                tempPlayer.serverPrivileges = Integer.parseInt(f[8]);
                tempPlayer.flags = Integer.parseInt(f[9]);
                tempPlayer.idleTime = Integer.parseInt(f[10]);
                tempPlayer.loginTime = Integer.parseInt(f[11]);
                tempPlayer.ping = Integer.parseInt(f[12]);
                tempPlayer.traffic = new long[4];
                for (int i = 0; i < 4; i++) {
                    tempPlayer.traffic[i] = Long.parseLong(f[13 + i]);
                }
                tempPlayer.packetsLost = Double.parseDouble(f[17]);
                serverById(Integer.parseInt(f[1])).players.add(tempPlayer);
            }
        }
        listenSocket = new ServerSocket(inputPort, 50, InetAddress.getLoopbackAddress());
        log("query port started on " + listenSocket.getLocalPort());
    }

    public static void main(String[] args) throws IOException {
        queryPortStub tempStub = new queryPortStub(args.length > 0 ? Integer.parseInt(args[0]) : 51234,
                args.length > 1 ? args[1] : "stubs/seed.txt");
        System.out.println("Query port stand-in listening on " + tempStub.getPort());
        tempStub.run();
    }

    /**
     * Accepts connections on a background thread, for callers that go on working.
     */
    public queryPortStub start() {
        Thread tempThread = new Thread(this);
        tempThread.setDaemon(true);
        tempThread.start();
        return this;
    }

    public int getPort() {
        return listenSocket.getLocalPort();
    }

    public void close() throws IOException {
        listenSocket.close();
    }

    public void run() {
        while (!listenSocket.isClosed()) {
            try {
                Socket tempSocket = listenSocket.accept();
                Thread tempThread = new Thread(() -> serve(tempSocket));
                tempThread.setDaemon(true);
                tempThread.start();
            } catch (IOException ex) {
                return;
            }
        }
    }

    private void serve(Socket inputSocket) {
        connection tempConnection = new connection();
        tempConnection.socket = inputSocket;
        synchronized (this) {
            connections.add(tempConnection);
        }
        try (Socket tempSocket = inputSocket;
                BufferedReader tempIn = new BufferedReader(new InputStreamReader(tempSocket.getInputStream()));
                PrintWriter tempOut = new PrintWriter(tempSocket.getOutputStream())) {
            tempOut.print("[TS]\n");
            tempOut.flush();
            String tempLine;
            while (!tempConnection.closed && (tempLine = tempIn.readLine()) != null) {
                if (tempLine.isBlank()) {
                    continue;
                }
                String tempReply;
                synchronized (this) {
                    tempReply = reply(tempConnection, tempLine.trim());
                }
                tempOut.print(tempReply);
                tempOut.flush();
            }
        } catch (IOException ex) {
            // la connexion est fermee par le client
        } finally {
            synchronized (this) {
                connections.remove(tempConnection);
            }
        }
    }

    /**
     * Answers one command line, whose words stand one space apart: its rows, then OK, or a single
     * ERROR line.
     */
    private String reply(connection inputConnection, String inputLine) {
        String[] a = inputLine.split(" ");
        inputConnection.lastCommand = a[0];
        List<String> tempRows = new ArrayList<String>();
        try {
            if (!COMMANDS.contains(a[0])) {
                throw new IllegalArgumentException("unknown command");
            }
            if (!OPEN.contains(a[0]) && inputConnection.superAdmin == null && inputConnection.login == null) {
                throw new IllegalArgumentException("not logged in");
            }
            answer(inputConnection, a, inputLine, tempRows);
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            String tempReason = ex instanceof NumberFormatException || ex instanceof IndexOutOfBoundsException
                    ? "invalid parameter" : ex.getMessage();
            return "ERROR, " + tempReason + "\n";
        }
        StringBuilder tempReply = new StringBuilder();
        for (String tempRow : tempRows) {
            tempReply.append(tempRow).append('\n');
        }
        return tempReply.append("OK\n").toString();
    }

    private void answer(connection c, String[] a, String inputLine, List<String> rows) {
        virtualServer s = c.selected;
        switch (a[0]) {
            case "help":
                rows.addAll(COMMANDS);
                break;
            case "ver":
                rows.add("version");
                rows.add(globals.get("total_server_version"));
                rows.add(globals.get("total_server_platform"));
                break;
            case "slogin":
                c.superAdmin = findAccount(superAdmins, a[1], a[2]);
                c.superAdmin.lastOnline = now();
                break;
            case "login":
                c.login = findAccount(selected(c).accounts, a[1], a[2]);
                c.login.lastOnline = now();
                break;
            case "sel":
                c.selected = null;
                c.selected = serverByPort(a[1]);
                break;
            case "sl":
                for (virtualServer tempServer : servers) {
                    if (tempServer.online) {
                        rows.add(String.valueOf(tempServer.port));
                    }
                }
                break;
            case "dbserverlist":
                rows.add("id\tport\tname\tisonline");
                for (virtualServer tempServer : servers) {
                    rows.add(tempServer.id + "\t" + tempServer.port + "\t" + q(tempServer.options.get("server_name")) + "\t" + bit(tempServer.online));
                }
                break;
            case "gi":
                globalInformation(rows);
                break;
            case "si":
                s = selected(c);
                long[] tempTraffic = traffic(s);
                rows.add("server_id=" + s.id);
                for (String tempKey : OPTIONS) {
                    rows.add(tempKey + "=" + s.options.get(tempKey));
                }
                rows.add("server_packetssend=" + tempTraffic[0]);
                rows.add("server_bytessend=" + tempTraffic[1]);
                rows.add("server_packetsreceived=" + tempTraffic[2]);
                rows.add("server_bytesreceived=" + tempTraffic[3]);
                rows.add("server_uptime=" + (s.online ? uptime() : 0));
                rows.add("server_currentusers=" + s.players.size());
                rows.add("server_currentchannels=" + s.channels.size());
                // The four bandwidth rates are always 0 in this stub, whereas a running server
                // reports the rates it has measured.
                rows.add("server_bwinlastsec=0");
                rows.add("server_bwoutlastsec=0");
                rows.add("server_bwinlastmin=0");
                rows.add("server_bwoutlastmin=0");
                break;
            case "serverset":
                if (!OPTIONS.contains(a[1]) || a[1].equals("server_udpport") || a[1].equals("server_platform")) {
                    throw new IllegalArgumentException("invalid option");
                }
                if (a[1].equals("server_maxusers")) {
                    Integer.parseInt(a[2]);
                }
                selected(c).options.put(a[1], rest(inputLine, 2));
                break;
            case "serveradd":
                if (servers.stream().anyMatch(tempServer -> tempServer.port == Integer.parseInt(a[1]))) {
                    throw new IllegalArgumentException("port already in use");
                }
                int tempId = nextId(servers.stream().mapToInt(tempServer -> tempServer.id));
                c.selected = newServer(tempId, Integer.parseInt(a[1]), "Server " + tempId);
                c.selected.online = true;
                servers.add(c.selected);
                log("server " + tempId + " added on port " + a[1]);
                break;
            case "serverdel":
                s = serverById(Integer.parseInt(a[1]));
                servers.remove(s);
                for (connection tempConnection : connections) {
                    if (tempConnection.selected == s) {
                        tempConnection.selected = null;
                    }
                }
                log("server " + s.id + " deleted");
                break;
            case "serverstart":
                serverById(Integer.parseInt(a[1])).online = true;
                log("server " + a[1] + " started");
                break;
            case "serverstop":
                selected(c).online = false;
                log("server " + s.id + " stopped");
                break;
            case "checkserverok":
                log("server check: all servers answer");
                break;
            case "rehash":
                log("settings reloaded");
                break;
            case "cl":
                rows.add("id\tcodec\tparent\td\tmaxusers\tname\tflags\tpassword\ttopic");
                for (channel tempChannel : selected(c).channels) {
                    rows.add(tempChannel.id + "\t" + tempChannel.codec + "\t" + tempChannel.parent + "\t" + tempChannel.order + "\t"
                            + tempChannel.maxUsers + "\t" + q(tempChannel.name) + "\t" + tempChannel.flags + "\t"
                            + bit(tempChannel.passworded) + "\t" + q(tempChannel.topic));
                }
                break;
            case "dccl":
                rows.add("cid\tchannel\tpid\tnick");
                for (channel tempChannel : selected(c).channels) {
                    String tempStart = tempChannel.id + "\t" + q(tempChannel.name) + "\t";
                    int tempCount = 0;
                    for (player tempPlayer : s.players) {
                        if (tempPlayer.cid == tempChannel.id) {
                            rows.add(tempStart + tempPlayer.id + "\t" + q(tempPlayer.nick));
                            tempCount++;
                        }
                    }
                    if (tempCount == 0) {
                        rows.add(tempStart + "-1");
                    }
                }
                break;
            case "fc":
                rows.add("id\tdbid\tname");
                for (channel tempChannel : selected(c).channels) {
                    if (tempChannel.name.contains(a[1])) {
                        rows.add(tempChannel.id + "\t" + tempChannel.id + "\t" + q(tempChannel.name));
                    }
                }
                break;
            case "ci":
                channel tempInfo = channel(selected(c), Integer.parseInt(a[1]));
                rows.add("id\tparent\tdbid\tname\tunregistered\tmoderated\tpassworded\tsubchannel\tdefault\tcodec\torder\tmaxusers\tcreated\ttopic\tdescription");
                rows.add(tempInfo.id + "\t" + tempInfo.parent + "\t" + tempInfo.id + "\t" + q(tempInfo.name) + "\t"
                        + bit((tempInfo.flags & 1) != 0) + "\t" + bit((tempInfo.flags & 2) != 0) + "\t" + bit(tempInfo.passworded) + "\t"
                        + bit(tempInfo.parent != -1) + "\t" + bit((tempInfo.flags & 16) != 0) + "\t" + tempInfo.codec + "\t"
                        + tempInfo.order + "\t" + tempInfo.maxUsers + "\t" + q(date(startTime)) + "\t" + q(tempInfo.topic) + "\t"
                        + q(tempInfo.description));
                rows.add("");
                rows.add("id\tnick\tsa\tca\to\tao\tv\tav\tcst\treg");
                for (player p : s.players) {
                    if (p.cid == tempInfo.id) {
                        int tempPrivileges = serverPrivileges(s, p);
                        rows.add(p.id + "\t" + q(p.nick) + "\t" + (tempPrivileges & 1) + "\t" + (p.channelPrivileges & 1) + "\t"
                                + bit((p.channelPrivileges & 2) != 0) + "\t" + bit((p.channelPrivileges & 8) != 0) + "\t"
                                + bit((p.channelPrivileges & 4) != 0) + "\t" + bit((p.channelPrivileges & 16) != 0) + "\t"
                                + bit((tempPrivileges & 16) != 0) + "\t" + bit((tempPrivileges & 4) != 0));
                    }
                }
                break;
            case "pl":
                rows.add("id\tcid\tpacketssend\tbytessend\tpacketsreceived\tbytesreceived\tpacketslost\tping\tlogintime\tidletime\tchannelprivs\tserverprivs\tflags\tip\tnick\tlogin");
                for (player p : selected(c).players) {
                    rows.add(p.id + "\t" + p.cid + "\t" + p.traffic[0] + "\t" + p.traffic[1] + "\t" + p.traffic[2] + "\t" + p.traffic[3]
                            + "\t" + p.packetsLost + "\t" + p.ping + "\t" + p.loginTime + "\t" + p.idleTime + "\t"
                            + p.channelPrivileges + "\t" + serverPrivileges(s, p) + "\t" + p.flags + "\t" + q(p.ip) + "\t"
                            + q(p.nick) + "\t" + q(p.login));
                }
                break;
            case "fp":
                rows.add("id\tdbid\tcid\tnick\tlogin\tip");
                for (player p : selected(c).players) {
                    if (p.nick.contains(a[1]) || p.login.contains(a[1])) {
                        account tempAccount = registration(s, p);
                        rows.add(p.id + "\t" + (tempAccount == null ? -1 : tempAccount.dbid) + "\t" + p.cid + "\t" + q(p.nick) + "\t"
                                + q(p.login) + "\t" + q(p.ip));
                    }
                }
                break;
            case "pi":
                player tempPlayer = player(selected(c), a[1]);
                account tempAccount = registration(s, tempPlayer);
                int tempPrivileges = serverPrivileges(s, tempPlayer);
                rows.add("id\tdbid\tcid\tnick\tlogin\tsa\tst\tip");
                rows.add(tempPlayer.id + "\t" + (tempAccount == null ? -1 : tempAccount.dbid) + "\t" + tempPlayer.cid + "\t"
                        + q(tempPlayer.nick) + "\t" + q(tempPlayer.login) + "\t" + (tempPrivileges & 1) + "\t"
                        + bit((tempPrivileges & 16) != 0) + "\t" + q(tempPlayer.ip));
                break;
            case "msg":
                log("message to server " + selected(c).id + ": " + rest(inputLine, 1));
                break;
            case "msgu":
                log("message to " + player(selected(c), a[1]).nick + ": " + rest(inputLine, 2));
                break;
            case "msgall":
                log("message to all servers: " + rest(inputLine, 1));
                break;
            case "kick":
            case "removeclient":
                tempPlayer = player(selected(c), a[1]);
                s.players.remove(tempPlayer);
                log(tempPlayer.nick + " left by " + a[0]);
                break;
            case "mptc":
                channel(selected(c), Integer.parseInt(a[1]));
                player(s, a[2]).cid = Integer.parseInt(a[1]);
                break;
            case "sppriv":
                tempPlayer = player(selected(c), a[1]);
                int tempBit = Arrays.asList("privilege_serveradmin", "privilege_canregister", "", "", "privilege_channelsticky").indexOf(a[2]);
                if (tempBit < 0 || !(a[3].equals("0") || a[3].equals("1"))) {
                    throw new IllegalArgumentException("invalid privilege");
                }
                tempAccount = registration(s, tempPlayer);
                if (tempBit == 0 && tempAccount != null) {
                    tempAccount.admin = a[3].equals("1");
                } else if (a[3].equals("1")) {
                    tempPlayer.serverPrivileges |= 1 << tempBit;
                } else {
                    tempPlayer.serverPrivileges &= ~(1 << tempBit);
                }
                break;
            case "ki":
                kickIdles(selected(c), Integer.parseInt(a[1]), Integer.parseInt(a[2]), rest(inputLine, 3));
                break;
            case "banplayer":
                tempPlayer = player(selected(c), a[1]);
                addBan(c, tempPlayer.ip, a.length > 2 ? String.valueOf(Integer.parseInt(a[2])) : "0");
                s.players.remove(tempPlayer);
                log(tempPlayer.nick + " banned");
                break;
            case "banlist":
                rows.add("id\tip\tcreated\tmins\tby");
                for (ban tempBan : bans) {
                    rows.add(tempBan.id + "\t" + tempBan.ip + "\t" + q(tempBan.created) + "\t" + tempBan.mins + "\t" + q(tempBan.by));
                }
                break;
            case "banadd":
                addBan(c, a[1], String.valueOf(Integer.parseInt(a[2])));
                break;
            case "bandel":
                if (!bans.removeIf(tempBan -> tempBan.id == Integer.parseInt(a[1]))) {
                    throw new IllegalArgumentException("invalid ban id");
                }
                break;
            case "banclear":
                bans.clear();
                break;
            case "gapl":
                s = serverByPort(a[1]);
                double tempLost = 0;
                for (player p : s.players) {
                    tempLost += p.packetsLost;
                }
                rows.add(String.format(Locale.ROOT, "%.2f", s.players.isEmpty() ? 0 : tempLost / s.players.size()));
                break;
            case "log":
                rows.addAll(logLines.subList(Math.max(0, logLines.size() - Integer.parseInt(a[1])), logLines.size()));
                break;
            case "logfind":
                for (String tempLine : logLines) {
                    if (tempLine.contains(rest(inputLine, 1))) {
                        rows.add(tempLine);
                    }
                }
                break;
            case "logmark":
                log(rest(inputLine, 1));
                break;
            case "dbuseradd":
                s = selected(c);
                checkNewAccount(s.accounts, a[1], a[2], a[3]);
                s.accounts.add(newAccount(nextId(servers.stream().flatMap(tempServer -> tempServer.accounts.stream())
                        .mapToInt(tempUser -> tempUser.dbid)), a[1], a[2], a[4].equals("1")));
                break;
            case "dbuserdel":
                selected(c).accounts.remove(accountById(s.accounts, a[1]));
                break;
            case "dbuserchangepw":
                changePassword(accountById(selected(c).accounts, a[1]), a[2], a[3]);
                break;
            case "dbuserchangeattribs":
                accountById(selected(c).accounts, a[1]).admin = a[2].equals("1");
                break;
            case "dbuserid":
                for (account tempUser : selected(c).accounts) {
                    if (tempUser.login.equals(a[1])) {
                        rows.add(String.valueOf(tempUser.dbid));
                    }
                }
                if (rows.isEmpty()) {
                    throw new IllegalArgumentException("invalid login");
                }
                break;
            case "dbsuserlist":
                rows.add("id\tcreated\tlastonline\tlogin");
                for (account tempUser : superAdmins) {
                    rows.add(tempUser.dbid + "\t" + q(tempUser.created) + "\t" + q(tempUser.lastOnline) + "\t" + q(tempUser.login));
                }
                break;
            case "dbsuseradd":
                checkNewAccount(superAdmins, a[1], a[2], a[3]);
                superAdmins.add(newAccount(nextId(superAdmins.stream().mapToInt(tempUser -> tempUser.dbid)), a[1], a[2], false));
                break;
            case "dbsuserdel":
                superAdmins.remove(accountById(superAdmins, a[1]));
                break;
            case "dbsuserchangepw":
                changePassword(accountById(superAdmins, a[1]), a[2], a[3]);
                break;
            case "lc":
                rows.add("login\tserverid\tssa\tsa\tip\tlastcommand");
                for (connection tempConnection : connections) {
                    account tempLogin = tempConnection.superAdmin != null ? tempConnection.superAdmin : tempConnection.login;
                    rows.add(q(tempLogin == null ? "-" : tempLogin.login) + "\t"
                            + (tempConnection.selected == null ? 0 : tempConnection.selected.id) + "\t"
                            + bit(tempConnection.superAdmin != null) + "\t"
                            + bit(tempConnection.login != null && tempConnection.login.admin) + "\t"
                            + q(tempConnection.socket.getInetAddress().getHostAddress()) + "\t" + q(tempConnection.lastCommand));
                }
                break;
            case "globalset":
                globals.put(a[1], rest(inputLine, 2));
                log("global setting " + a[1] + " set to " + rest(inputLine, 2));
                break;
            case "quit":
                c.closed = true;
                break;
            default:
                throw new IllegalArgumentException("unknown command");
        }
    }

    private void globalInformation(List<String> rows) {
        int tempUsers = 0;
        int tempMaximal = 0;
        int tempChannels = 0;
        long[] tempTraffic = new long[4];
        for (virtualServer tempServer : servers) {
            tempUsers += tempServer.online ? tempServer.players.size() : 0;
            tempMaximal += Integer.parseInt(tempServer.options.get("server_maxusers"));
            tempChannels += tempServer.channels.size();
            long[] tempServerTraffic = traffic(tempServer);
            for (int i = 0; i < 4; i++) {
                tempTraffic[i] += tempServerTraffic[i];
            }
        }
        rows.add("total_server_uptime=" + uptime());
        rows.add("total_server_version=" + globals.get("total_server_version"));
        rows.add("total_server_platform=" + globals.get("total_server_platform"));
        rows.add("total_servers=" + servers.size());
        rows.add("total_users_online=" + tempUsers);
        rows.add("total_users_maximal=" + tempMaximal);
        rows.add("total_channels=" + tempChannels);
        rows.add("total_bytesreceived=" + tempTraffic[3]);
        rows.add("total_bytessend=" + tempTraffic[1]);
        rows.add("total_packetssend=" + tempTraffic[0]);
        rows.add("total_packetsreceived=" + tempTraffic[2]);
        // The total bandwidth rates are likewise always 0 here, whereas a running server reports
        // measured figures.
        rows.add("total_bwoutlastmin=0");
        rows.add("total_bwoutlastsec=0");
        rows.add("total_bwinlastmin=0");
        rows.add("total_bwinlastsec=0");
        for (String tempKey : Arrays.asList("isp_ispname", "isp_linkurl", "isp_adminemail", "isp_countrynumber")) {
            rows.add(tempKey + "=" + globals.get(tempKey));
        }
    }

    /**
     * Kicks the players idle at least inputIdle whose kind (1 unregistered, 2 registered) and
     * channel (4 unregistered channel, 8 registered channel) match the target bits.
     */
    private void kickIdles(virtualServer inputServer, int inputIdle, int inputTarget, String inputReason) {
        for (player p : new ArrayList<player>(inputServer.players)) {
            boolean tempRegistered = registration(inputServer, p) != null;
            boolean tempUnregisteredChannel = (channel(inputServer, p.cid).flags & 1) != 0;
            boolean tempKind = tempRegistered ? (inputTarget & 2) != 0 : (inputTarget & 1) != 0;
            boolean tempWhere = (inputTarget & 12) == 0 || ((inputTarget & 4) != 0 && tempUnregisteredChannel)
                    || ((inputTarget & 8) != 0 && !tempUnregisteredChannel);
            if (p.idleTime >= inputIdle && tempKind && tempWhere) {
                inputServer.players.remove(p);
                log(p.nick + " kicked for idling: " + inputReason);
            }
        }
    }

    private virtualServer newServer(int inputId, int inputPort, String inputName) {
        virtualServer tempServer = new virtualServer();
        tempServer.id = inputId;
        tempServer.port = inputPort;
        for (String tempKey : OPTIONS) {
            tempServer.options.put(tempKey, tempKey.startsWith("server_allow_codec") ? "1" : "");
        }
        tempServer.options.put("server_name", inputName);
        tempServer.options.put("server_platform", globals.get("total_server_platform"));
        tempServer.options.put("server_clan_server", "0");
        tempServer.options.put("server_udpport", String.valueOf(inputPort));
        tempServer.options.put("server_maxusers", "32");
        return tempServer;
    }

    private account newAccount(int inputDbid, String inputLogin, String inputPassword, boolean inputAdmin) {
        account tempAccount = new account();
        tempAccount.dbid = inputDbid;
        tempAccount.login = inputLogin;
        tempAccount.password = inputPassword;
        tempAccount.admin = inputAdmin;
        tempAccount.created = now();
        tempAccount.lastOnline = tempAccount.created;
        return tempAccount;
    }

    private static int nextId(IntStream inputIds) {
        return inputIds.max().orElse(0) + 1;
    }

    private void checkNewAccount(List<account> inputAccounts, String inputLogin, String inputPassword, String inputRepeat) {
        for (account tempAccount : inputAccounts) {
            if (tempAccount.login.equals(inputLogin)) {
                throw new IllegalArgumentException("login already exists");
            }
        }
        if (!inputPassword.equals(inputRepeat)) {
            throw new IllegalArgumentException("passwords differ");
        }
    }

    private void changePassword(account inputAccount, String inputPassword, String inputRepeat) {
        if (!inputPassword.equals(inputRepeat)) {
            throw new IllegalArgumentException("passwords differ");
        }
        inputAccount.password = inputPassword;
    }

    private void addBan(connection inputConnection, String inputIp, String inputMins) {
        ban tempBan = new ban();
        tempBan.id = nextId(bans.stream().mapToInt(tempOther -> tempOther.id));
        tempBan.ip = inputIp;
        tempBan.mins = inputMins;
        tempBan.created = now();
        tempBan.by = (inputConnection.superAdmin != null ? inputConnection.superAdmin : inputConnection.login).login;
        bans.add(tempBan);
    }

    private account findAccount(List<account> inputAccounts, String inputLogin, String inputPassword) {
        for (account tempAccount : inputAccounts) {
            if (tempAccount.login.equals(inputLogin) && tempAccount.password.equals(inputPassword)) {
                return tempAccount;
            }
        }
        throw new IllegalArgumentException("invalid login or password");
    }

    private account accountById(List<account> inputAccounts, String inputDbid) {
        for (account tempAccount : inputAccounts) {
            if (tempAccount.dbid == Integer.parseInt(inputDbid)) {
                return tempAccount;
            }
        }
        throw new IllegalArgumentException("invalid database id");
    }

    /**
     * The account of the player's server that carries his login, or null for a guest.
     */
    private account registration(virtualServer inputServer, player inputPlayer) {
        for (account tempAccount : inputServer.accounts) {
            if (tempAccount.login.equals(inputPlayer.login)) {
                return tempAccount;
            }
        }
        return null;
    }

    /**
     * A registered player's SA (1) and Registered (4) bits come from his account.
     */
    private int serverPrivileges(virtualServer inputServer, player inputPlayer) {
        account tempAccount = registration(inputServer, inputPlayer);
        if (tempAccount == null) {
            return inputPlayer.serverPrivileges & ~4;
        }
        return (inputPlayer.serverPrivileges & ~1) | 4 | (tempAccount.admin ? 1 : 0);
    }

    private virtualServer selected(connection inputConnection) {
        if (inputConnection.selected == null) {
            throw new IllegalArgumentException("no server selected");
        }
        return inputConnection.selected;
    }

    private virtualServer serverByPort(String inputPort) {
        for (virtualServer tempServer : servers) {
            if (tempServer.port == Integer.parseInt(inputPort)) {
                return tempServer;
            }
        }
        throw new IllegalArgumentException("invalid port");
    }

    private virtualServer serverById(int inputId) {
        for (virtualServer tempServer : servers) {
            if (tempServer.id == inputId) {
                return tempServer;
            }
        }
        throw new IllegalArgumentException("invalid server id");
    }

    private channel channel(virtualServer inputServer, int inputId) {
        for (channel tempChannel : inputServer.channels) {
            if (tempChannel.id == inputId) {
                return tempChannel;
            }
        }
        throw new IllegalArgumentException("invalid channel id");
    }

    private player player(virtualServer inputServer, String inputId) {
        for (player tempPlayer : inputServer.players) {
            if (tempPlayer.id == Integer.parseInt(inputId)) {
                return tempPlayer;
            }
        }
        throw new IllegalArgumentException("invalid player id");
    }

    private long[] traffic(virtualServer inputServer) {
        long[] tempTraffic = new long[4];
        for (player tempPlayer : inputServer.players) {
            for (int i = 0; i < 4; i++) {
                tempTraffic[i] += tempPlayer.traffic[i];
            }
        }
        return tempTraffic;
    }

    /**
     * The text after the first inputCount words of the line.
     */
    private static String rest(String inputLine, int inputCount) {
        return inputLine.split("\\s+", inputCount + 1)[inputCount];
    }

    private void log(String inputText) {
        logLines.add(now() + "\t" + inputText);
    }

    private long uptime() {
        return (System.currentTimeMillis() - startTime) / 1000;
    }

    private static String now() {
        return date(System.currentTimeMillis());
    }

    private static String date(long inputTime) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(inputTime));
    }

    private static String q(String inputText) {
        return "\"" + inputText + "\"";
    }

    private static String bit(boolean inputValue) {
        return inputValue ? "1" : "0";
    }
}
