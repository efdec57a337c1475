/*
 * Checks player and account work on seed server 8767, which the BeforeEach method selects before
 * each test, over the connection that stubTestBase logs in as superadmin. Seed players are 1 Alice
 * and 2 Bob, who have accounts with dbids 1 and 2, and 3 Guest. The tests cover the privilege and
 * flag maps, login on a server port, and creating, changing and removing accounts and superadmins.
 * They also cover moving, kicking, banning idle players and messaging. Changes are checked by
 * reading them back, often through a fresh connection from connect().
 */
package com.weltadex.persistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weltadex.object.channel;
import com.weltadex.object.user;
import com.weltadex.stubTestBase;
import com.weltadex.type.kickTarget;
import com.weltadex.type.userChannelPrivileges;
import com.weltadex.type.userFlags;
import com.weltadex.type.userPrivileges;
import com.weltadex.type.userServerPrivileges;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class userJobsTest extends stubTestBase {

    @BeforeEach
    void selectSeedServer() throws Exception {
        instance.selectServer(8767);
    }

    /**
     * Builds a user holding only an id, which is all that the calls addressing a player by id need
     * here.
     */
    private user player(Integer inputId) {
        user tempUser = new user();
        tempUser.setId(inputId);
        return tempUser;
    }

    private List<Integer> playerIds() {
        // Gives the ids of the players now on the selected server, in list order.
        return core.playerList().stream().map(user::getId).collect(Collectors.toList());
    }

    @Test
    void playerListKeepsEveryBit() throws Exception {
        user tempAlice = (user) instance.find(user.class, 1);
        // Equality with Map.of means each map must hold exactly these keys: bits that are not set
        // must be absent, not mapped to false.
        assertEquals(Map.of(userPrivileges.SA, true, userPrivileges.Registered, true), tempAlice.getPrivileges());
        assertEquals(Map.of(userFlags.Away, true, userFlags.Sound_Muted, true), tempAlice.getFlags());
        assertEquals(Map.of(userChannelPrivileges.CA, true, userChannelPrivileges.O, true), tempAlice.getActualChannelPrivilege());
    }

    @Test
    void findPlayerByLoginAndReadInformation() throws Exception {
        // A String argument makes find look up the player by login.
        user tempBob = (user) instance.find(user.class, "bob");
        assertEquals(2, tempBob.getId());
        assertEquals(2, tempBob.getDbid());
        // Fills tempBob in place with his channel, IP and SA flag.
        core.getUserInformation(tempBob);
        assertEquals(1, tempBob.getCid());
        assertEquals("127.0.0.12", tempBob.getIp());
        assertFalse(tempBob.getSa());
    }

    @Test
    void loginOnServerPort() throws Exception {
        // Login takes the server port, login and password, and returns the logged-in user with
        // nickname and account dbid.
        user tempAlice = connect().Login(8767, "alice", "alicepw");
        assertEquals("Alice", tempAlice.getNickName());
        assertEquals(1, tempAlice.getDbid());
    }

    @Test
    void mergeUserChangesAdminFlagAndPassword() throws Exception {
        user tempBob = (user) instance.find(user.class, "bob");
        tempBob.setSa(true);
        tempBob.setPassword("newpw");
        // The merge is expected to store both changes. A fresh connection can then log in with the
        // new password, and player 2 reads back with SA.
        instance.merge(tempBob);
        assertTrue(core.getUserInformation(player(2)).getSa());
        assertEquals("Bob", connect().Login(8767, "bob", "newpw").getNickName());
    }

    @Test
    void persistUserWithPrivileges() throws Exception {
        user tempGuest = new user();
        tempGuest.setLogin("guest");
        tempGuest.setPassword("guestpw");
        tempGuest.getServerPrivilege().put(userServerPrivileges.channelsticky, true);
        // persist returns the created user, here with dbid 3, next after the seed accounts.
        tempGuest = (user) instance.persist(tempGuest);
        assertEquals(3, tempGuest.getDbid());
        // Player 3 is then expected to show the sticky privilege.
        assertTrue(core.getUserInformation(player(3)).getSt());
    }

    @Test
    void accountIdAndRemove() throws Exception {
        user tempBob = new user();
        tempBob.setLogin("bob");
        // A login alone is enough to look up the account id.
        assertEquals(2, core.getDBUserId(tempBob).getDbid());
        // After removal, a login with Bob's old password is expected to be refused.
        assertTrue(instance.remove(tempBob));
        tempBob.setPassword("bobpw");
        assertFalse(core.loginToServer(tempBob));
    }

    @Test
    void superUserAddListPasswordDelete() throws Exception {
        user tempAdmin = new user();
        tempAdmin.setLogin("admin2");
        tempAdmin.setPassword("pw2");
        assertTrue(core.addSuperUser(tempAdmin));
        // The database user list holds the superadmins, with each login in nickName, so the new
        // one is picked out by "admin2".
        user tempListed = core.getDBUserList().stream().filter(value -> value.getNickName().equals("admin2")).findFirst().get();
        tempListed.setPassword("pw3");
        assertTrue(core.changeSuperUserPassword(tempListed));
        // sloginToServer reads Slogin and Spassword, so both are set before logging in on a fresh
        // connection with the changed password.
        tempListed.setSlogin("admin2");
        tempListed.setSpassword("pw3");
        assertTrue(connect().getCoreSystem().sloginToServer(tempListed));
        assertTrue(core.deleteSuperUser(tempListed));
        // After the delete, only the seed superadmin remains.
        assertEquals(List.of("superadmin"), core.getDBUserList().stream().map(user::getNickName).collect(Collectors.toList()));
    }

    @Test
    void moveAndSetPrivilege() throws Exception {
        channel tempMeeting = new channel();
        tempMeeting.setId(2);
        // Moves player 2 into channel 2, Meeting room, and reads his channel back.
        assertTrue(core.moveUserChannel(player(2), tempMeeting));
        assertEquals(2, core.getUserInformation(player(2)).getCid());
        // Player 3, the guest, is expected to show SA after the server admin privilege is set on
        // him.
        assertTrue(core.setServerPrivilegeUser(userServerPrivileges.serveradmin, true, player(3)));
        assertTrue(core.getUserInformation(player(3)).getSa());
    }

    @Test
    void kickAndRemoveClient() throws Exception {
        // Kick and removeClient each remove one player, so only player 3 is left.
        assertTrue(core.kickUser(player(2)));
        assertTrue(core.removeClient(player(1)));
        assertEquals(List.of(3), playerIds());
    }

    @Test
    void kickIdlesLeavesTheActive() throws Exception {
        // Both client kinds are targeted with 3600 seconds of idling, and only player 3 is
        // expected to go, leaving players 1 and 2.
        ArrayList<kickTarget> tempTargets = new ArrayList<kickTarget>(List.of(kickTarget.unregistered_clients, kickTarget.registered_clients));
        assertTrue(core.kickIdles(3600, tempTargets, "away too long"));
        assertEquals(List.of(1, 2), playerIds());
    }

    @Test
    void messagesReachTheLog() throws Exception {
        assertTrue(core.sendServerMessage("hello server"));
        assertTrue(core.sendUserMessage(player(1), "hello alice"));
        assertTrue(core.sendMessageAll("hello everyone"));
        // Each delivered message adds one log line containing its text, so there are three "hello"
        // lines. The message to player 99, who does not exist, is expected to fail.
        assertEquals(3, core.findLog("hello").size());
        assertFalse(core.sendUserMessage(player(99), "hello nobody"));
    }
}
