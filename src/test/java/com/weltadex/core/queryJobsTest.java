/*
 * Runs jtscCore and jtscPersistant against the query server that stubTestBase starts from its seed
 * before each test, where instance and core come already logged in as superadmin. Every test
 * therefore starts from the same seeded state, and the expected numbers, such as 2 servers and 3
 * players online, are those of the seed. The tests cover connecting, server and global
 * information, the server log, bans and TCP users. They also check that the client's socket reader
 * thread ends whichever side closes the connection.
 */
package com.weltadex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weltadex.exception.jtscException;
import com.weltadex.object.banObject;
import com.weltadex.object.channel;
import com.weltadex.object.server;
import com.weltadex.object.serverQuery;
import com.weltadex.object.user;
import com.weltadex.object.userTcp;
import com.weltadex.persistant.jtscPersistant;
import com.weltadex.stubTestBase;
import com.weltadex.type.globalSet;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class queryJobsTest extends stubTestBase {

    /**
     * Builds an unsaved ban carrying only the IP and the minutes as text, with id, created and by
     * left null. Tests read the id back from getBanList after persisting.
     */
    private banObject ban(String inputIp, String inputMins) {
        banObject tempBan = new banObject();
        tempBan.setIp(inputIp);
        tempBan.setMins(inputMins);
        return tempBan;
    }

    @Test
    void connectThenCommandsAnswer() {
        // The help answer lists the commands the server knows, so finding dccl in it shows that a
        // command round trip worked before the connection is checked and closed.
        assertTrue(core.getHelp().contains("dccl"));
        assertTrue(core.getConnected());
        assertTrue(core.closeConnection());
    }

    @Test
    void wrongSuperLoginIsRefused() {
        // The extra connection comes from connect(), so it is not logged in, and only the refused
        // sLogin is sent on it.
        jtscPersistant tempInstance = connect();
        tempInstance.sLogin("superadmin", "wrong");
        // After a refused super login the connection stays unauthenticated, and the test expects
        // the login-only calls to give an empty list or null rather than throw.
        assertTrue(tempInstance.getCoreSystem().serverList().isEmpty());
        assertNull(tempInstance.getCoreSystem().getGlobalInformation());
    }

    @Test
    void queryServerInformation() {
        assertEquals("2.0.24.1", core.getVersion().getVersion());
        serverQuery tempQuery = core.getGlobalInformation();
        // The 48 maximal users sum the maximal users of both seed servers, the offline one
        // included: 32 from port 8767 and 16 from port 8768. The 3 users online count only the
        // players of online servers.
        assertEquals(2, tempQuery.getServers());
        assertEquals(3, tempQuery.getUsersOnline());
        assertEquals(48, tempQuery.getUsersMaximal());
        assertEquals(3, tempQuery.getChannels());
        // Only online servers are listed, so port 8768 is left out.
        assertEquals(List.of(8767), core.serverList().stream().map(server::getPort).collect(Collectors.toList()));
    }

    @Test
    void serverCommandsRefusedBeforeSelection() {
        // No server is selected yet, so server-level calls are expected to give null, an empty
        // list, or a jtscException for find.
        assertNull(core.getServerInformations());
        assertTrue(core.playerList().isEmpty());
        assertThrows(jtscException.class, () -> instance.find(channel.class, 2));
    }

    @Test
    void unhandledObjectsThrow() {
        // The persistence calls handle only their own object types, so any other object, here a
        // String, is expected to throw jtscException.
        assertThrows(jtscException.class, () -> instance.persist("text"));
        assertThrows(jtscException.class, () -> instance.merge("text"));
        assertThrows(jtscException.class, () -> instance.find(String.class, "text"));
        assertThrows(jtscException.class, () -> instance.remove("text"));
    }

    /**
     * The reader thread that a connection made after inputBefore was taken has started.
     */
    private Thread newReader(Set<Thread> inputBefore) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), for the reader thread to appear, and
        // returns null if none shows up.
        for (int i = 0; i < 500; i++) {
            for (Map.Entry<Thread, StackTraceElement[]> value : Thread.getAllStackTraces().entrySet()) {
                // A candidate must be absent from the earlier snapshot, so readers of the base
                // connection are skipped. Its stack must also hold a jtscSocket frame, so it is
                // found whatever its name.
                if (!inputBefore.contains(value.getKey()) && Arrays.stream(value.getValue())
                        .anyMatch(tempFrame -> tempFrame.getClassName().equals(jtscSocket.class.getName()))) {
                    return value.getKey();
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    void readerEndsWhenTheServerClosesOrResets() throws Exception {
        // The snapshot must be taken before connecting, or the new reader would be among the
        // excluded threads.
        Set<Thread> tempBefore = Thread.getAllStackTraces().keySet();
        jtscCore tempCore = connect().getCoreSystem();
        Thread tempReader = newReader(tempBefore);
        // First case: the client closes its own side, and the reader must end within the 5 s join.
        tempCore.closeConnection();
        tempReader.join(5000);
        assertFalse(tempReader.isAlive());
        // Second case: a bare listening socket on loopback, with a backlog of 1, plays the server
        // so that the test controls the server end.
        try (ServerSocket tempListen = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            tempBefore = Thread.getAllStackTraces().keySet();
            // Made directly rather than through connect(), so it is not in the base's list of
            // connections closed after each test.
            jtscPersistant tempInstance = new jtscPersistant();
            tempInstance.connect("localhost", tempListen.getLocalPort());
            Socket tempSocket = tempListen.accept();
            tempReader = newReader(tempBefore);
            // SO_LINGER on with a timeout of 0 makes close send a TCP reset instead of an orderly
            // FIN, so the reader sees a reset rather than end of stream.
            tempSocket.setSoLinger(true, 0);
            tempSocket.close();
            tempReader.join(5000);
            assertFalse(tempReader.isAlive());
        }
    }

    @Test
    void serverLogMarkFindAndTail() {
        assertTrue(core.addLogLigne("maintenance mark"));
        // Exactly one log line is expected to hold the mark. getLog(2) gives the last two lines
        // oldest first, so the mark, the newest, sits at index 1.
        assertEquals(1, core.findLog("maintenance mark").size());
        ArrayList<String> tempLast = core.getLog(2);
        assertEquals(2, tempLast.size());
        assertTrue(tempLast.get(1).endsWith("maintenance mark"));
    }

    @Test
    void globalSettingIsLogged() {
        // Setting a global value is expected to add one log line that holds the new value, which
        // findLog then finds.
        assertTrue(core.setGlobalInformation(globalSet.hoster_gfx_url, "http://localhost/logo.png"));
        assertEquals(1, core.findLog("http://localhost/logo.png").size());
    }

    @Test
    void packetLossAverage() {
        server tempServer = new server();
        tempServer.setPort(8767);
        // The result is the mean packet loss of the server's players with two decimals, here
        // "3.00". Port 9999 belongs to no server, so null is expected.
        assertEquals("3.00", core.packetLoss(tempServer));
        tempServer.setPort(9999);
        assertNull(core.packetLoss(tempServer));
    }

    @Test
    void checkServerOkAndRehash() {
        assertTrue(core.checkServerOk());
        assertTrue(core.rehash());
    }

    @Test
    void tcpUsersOneRowWithServer() throws Exception {
        instance.selectServer(8767);
        // Only the base connection exists in this test, so there is one row. It is logged in as
        // superadmin and has selected port 8767, whose server id is 1.
        ArrayList<userTcp> tempUsers = core.getTcpUsers();
        assertEquals(1, tempUsers.size());
        assertEquals("superadmin", tempUsers.get(0).getLogin());
        assertEquals(1, tempUsers.get(0).getServer().getId());
    }

    @Test
    void bansPersistFindRemoveClear() throws Exception {
        instance.persist(ban("127.0.0.50", "10"));
        ArrayList<banObject> tempBans = core.getBanList();
        assertEquals(1, tempBans.size());
        // The ban id is assigned on persisting, so it is read back from the list before find and
        // remove use it.
        Integer tempId = tempBans.get(0).getId();
        assertEquals("127.0.0.50", ((banObject) instance.find(banObject.class, tempId)).getIp());
        assertTrue(instance.remove(tempBans.get(0)));
        assertTrue(core.getBanList().isEmpty());
        instance.persist(ban("127.0.0.51", "5"));
        assertTrue(core.clearBan());
        assertTrue(core.getBanList().isEmpty());
        // A ban without an IP is expected to be refused with jtscException.
        assertThrows(jtscException.class, () -> instance.persist(ban(null, "5")));
    }

    @Test
    void banPlayerBansHisIpAndKicksHim() throws Exception {
        instance.selectServer(8767);
        user tempGuest = new user();
        tempGuest.setId(3);
        // Player 3 is the seed guest, who has IP 127.0.0.13. Banning him adds his IP as the only
        // ban and removes him, leaving players 1 and 2.
        assertTrue(core.banPlayer(tempGuest));
        assertEquals("127.0.0.13", core.getBanList().get(0).getIp());
        assertEquals(List.of(1, 2), core.playerList().stream().map(user::getId).collect(Collectors.toList()));
    }
}
