/*
 * Checks server-level work through jtscPersistant's find, persist, merge and remove, and through
 * jtscCore, against the seeded query server that stubTestBase starts and logs into. Selecting a
 * server is expected to load its information and channels. Servers are found by port or by part of
 * their name. Created, changed and removed servers show up in the database server list, which
 * serverName reads. In the seed, port 8767 ("qsd test server") is online and port 8768 ("Second
 * server") is offline.
 */
package com.weltadex.persistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weltadex.exception.jtscException;
import com.weltadex.exception.jtscExceptionServer;
import com.weltadex.object.channel;
import com.weltadex.object.server;
import com.weltadex.object.userChannel;
import com.weltadex.stubTestBase;
import com.weltadex.type.channelCodec;
import com.weltadex.type.channelFlag;
import com.weltadex.type.serverOption;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class serverJobsTest extends stubTestBase {

    /**
     * Gives the server's name followed by " online" or " offline" for the given port, or null when
     * no server has that port. It uses equals because getPort yields a boxed Integer.
     */
    private String serverName(Integer inputPort) {
        for (server value : core.getDBServerList()) {
            if (value.getPort().equals(inputPort)) {
                return value.getName() + (value.getOnline() ? " online" : " offline");
            }
        }
        return null;
    }

    @Test
    void exampleLoadsEachChannelOnceWithItsPlayers() throws Exception {
        // A String argument is searched in server names, so "qsd" finds "qsd test server" on port
        // 8767.
        server tempServer = (server) instance.find(server.class, "qsd");
        instance.selectServer(tempServer);
        core.getChannelList();
        // The channels are read from tempServer itself. The stub's dccl answer has one row per
        // player, so Lobby comes twice, yet each channel is expected once, in seed order, holding
        // its players. Quiet has no players and still appears.
        List<channel> tempChannels = tempServer.getChannelList();
        assertEquals(List.of("Lobby", "Meeting room", "Quiet"), tempChannels.stream().map(channel::getName).collect(Collectors.toList()));
        assertEquals(List.of("Alice", "Bob"), tempChannels.get(0).getUserList().stream().map(userChannel::getNickName).collect(Collectors.toList()));
        assertEquals(List.of("Guest"), tempChannels.get(1).getUserList().stream().map(userChannel::getNickName).collect(Collectors.toList()));
        assertTrue(tempChannels.get(2).getUserList().isEmpty());
    }

    @Test
    void selectByPortLoadsInformationAndChannels() throws Exception {
        server tempServer = instance.selectServer(8767);
        assertEquals("qsd test server", tempServer.getName());
        assertEquals(8767, tempServer.getPort());
        // The maximal users, 32, come from the seed, and the codec map is expected to hold 13
        // entries.
        assertEquals(32, tempServer.getMaxUsers());
        assertEquals(13, tempServer.getServerCodec().size());
        assertTrue(tempServer.getServerCodec().get(channelCodec.SPEEX25_9));
        channel tempMeeting = tempServer.getChannelList().get(1);
        assertEquals(channelCodec.SPEEX3_4, tempMeeting.getChannelCodec());
        // Meeting room is a subchannel of channel 1, Lobby.
        assertEquals(1, tempMeeting.getParentChannel().getId());
        assertEquals(channelFlag.MODERATED, tempServer.getChannelList().get(2).getChannelFlag());
        assertTrue(tempServer.getChannelList().get(2).getPassworded());
        // Quiet has an empty topic, which is expected as "" rather than null.
        assertEquals("", tempServer.getChannelList().get(2).getTopic());
        // Port 9999 is on no server, and port 8768 is offline, so both selections are expected to
        // throw jtscExceptionServer.
        assertThrows(jtscExceptionServer.class, () -> instance.selectServer(9999));
        server tempOffline = (server) instance.find(server.class, 8768);
        assertThrows(jtscExceptionServer.class, () -> instance.selectServer(tempOffline));
    }

    @Test
    void findServerByPortAndName() throws Exception {
        // An Integer argument is matched against ports and a String against part of the name, and
        // a name matching nothing throws jtscException.
        assertEquals("Second server", ((server) instance.find(server.class, 8768)).getName());
        assertEquals(2, ((server) instance.find(server.class, "Second")).getId());
        assertThrows(jtscException.class, () -> instance.find(server.class, "nothing like it"));
    }

    @Test
    void persistServerWithOptions() throws Exception {
        server tempServer = new server();
        tempServer.setPort(9000);
        tempServer.getServerOption().put(serverOption.name, "Created server");
        tempServer.getServerOption().put(serverOption.maxusers, 10);
        // Persisting a new server with options is expected to create it online under the given
        // name. Selecting it then shows its maximal users as 10.
        instance.persist(tempServer);
        assertEquals("Created server online", serverName(9000));
        assertTrue(core.selectServer(tempServer));
        assertEquals(10, core.getServerInformations().getMaxUsers());
        server tempKnown = new server();
        tempKnown.setPort(8767);
        // Port 8767 is already taken, so creating a second server there must throw
        // jtscExceptionServer.
        assertThrows(jtscExceptionServer.class, () -> instance.persist(tempKnown));
    }

    @Test
    void mergeServerChangesOptionAndStopsThenStarts() throws Exception {
        server tempServer = (server) instance.find(server.class, 8767);
        tempServer.getServerOption().put(serverOption.name, "Renamed server");
        tempServer.setOnline(false);
        // Merge applies the option change and follows the online flag, so this merge stops the
        // server and the next one starts it again.
        instance.merge(tempServer);
        assertEquals("Renamed server offline", serverName(8767));
        tempServer.setOnline(true);
        instance.merge(tempServer);
        assertEquals("Renamed server online", serverName(8767));
        // A server with nothing set is expected to be refused with jtscExceptionServer.
        assertThrows(jtscExceptionServer.class, () -> instance.merge(new server()));
    }

    @Test
    void removeServerDeletesIt() throws Exception {
        // Removes port 8768, which must then be missing from the list while port 8767 stays as it
        // was.
        assertTrue(instance.remove(instance.find(server.class, 8768)));
        assertEquals(null, serverName(8768));
        assertEquals("qsd test server online", serverName(8767));
    }

    @Test
    void findChannelsAndChannelInformation() throws Exception {
        instance.selectServer(8767);
        // With port 8767 selected, find looks up channels by Integer id or by name.
        assertEquals("Meeting room", ((channel) instance.find(channel.class, 2)).getName());
        channel tempQuiet = (channel) instance.find(channel.class, "Quiet");
        assertEquals(3, tempQuiet.getId());
        channel tempLobby = new channel();
        tempLobby.setId(1);
        // Only the id is set, and getChannelInformation is expected to return a channel filled
        // with the name, the default and subchannel flags, and the players, Alice first with SA.
        channel tempInformation = core.getChannelInformation(tempLobby);
        assertEquals("Lobby", tempInformation.getName());
        assertTrue(tempInformation.getDefaults());
        assertFalse(tempInformation.getSubchannel());
        assertEquals(List.of("Alice", "Bob"), tempInformation.getUserList().stream().map(userChannel::getNickName).collect(Collectors.toList()));
        assertTrue(tempInformation.getUserList().get(0).getSa());
    }
}
