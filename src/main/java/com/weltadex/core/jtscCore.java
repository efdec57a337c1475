/*
 * Runs a line-based text query session with a server: each public method sends one command through
 * a jtscSocket and turns the reply lines into model objects such as server, user, channel,
 * banObject and userTcp. startConnection runs the socket on its own thread, and every line the
 * socket receives goes to decode. decode either appends the line to tabData or moves the shared
 * status to COMPLETE_DATA or ERROR, or marks the session connected. Public calls go through
 * sendData, which checks the current login and server selection, waits for the connection and for
 * any earlier request, sets WAITING and sends. waitingData or waitingConfirm then spin until
 * decode changes the status or 20 seconds pass. Only one request can be in flight, because every
 * reply shares tabData and the one status field.
 */
package com.weltadex.core;

import com.weltadex.object.banObject;
import com.weltadex.object.channel;
import com.weltadex.object.server;
import com.weltadex.object.serverQuery;
import com.weltadex.object.user;
import com.weltadex.object.userChannel;
import com.weltadex.object.userTcp;
import com.weltadex.type.channelCodec;
import com.weltadex.type.channelFlag;
import com.weltadex.type.dataStatut;
import com.weltadex.type.globalSet;
import com.weltadex.type.kickTarget;
import com.weltadex.type.queryAnswer;
import com.weltadex.type.queryCommands;
import com.weltadex.type.serverOption;
import com.weltadex.type.userChannelPrivileges;
import com.weltadex.type.userFlags;
import com.weltadex.type.userPrivileges;
import com.weltadex.type.userServerPrivileges;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the state of one session. The selection fields set by selectServer, loginToServer and
 * sloginToServer stay set across calls and decide which commands valideBeforeSending lets through.
 */
public class jtscCore
{

    /**
     * The object handed to the socket at construction. getVersion and getGlobalInformation fill in
     * this same instance and return it, so repeated calls overwrite its values.
     */
    private serverQuery serverquery;
    /**
     * Delivers each received line as the action command of an ActionEvent to the listener
     * registered in the constructor.
     */
    private jtscSocket jtsSocket;
    private ActionListener listener;
    /**
     * Reply lines of the current request, other than the OK, error and greeting lines, in arrival
     * order. sendData clears it and waitingData returns the list itself, so a list a caller holds
     * is emptied and refilled by the next request.
     */
    private ArrayList<String> tabData;
    /**
     * Volatile because decode writes it from the thread that fires socket events, while the spin
     * loops read it on the caller's thread. A normal cycle goes NO_DATA, then WAITING in sendData,
     * then COMPLETE_DATA or ERROR in decode, then NO_DATA again in the waiting methods.
     */
    private volatile dataStatut datastatut = dataStatut.NO_DATA;
    /**
     * Set to true by decode when the greeting line arrives. Nothing in this class sets it back to
     * false, so after the first greeting getConnected keeps returning true.
     */
    private volatile Boolean connected = false;
    /**
     * Set by sloginToServer on success and cleared on failure. The superlogin-only commands in
     * valideBeforeSending require it, and it also satisfies loginIsSelected.
     */
    private user slogin = null;
    /**
     * Set by loginToServer on success and cleared on failure. Together with slogin, it is one of
     * the two ways to pass loginIsSelected.
     */
    private user login = null;
    /**
     * Set by selectServer. getServerInformations and getChannelList write their results into this
     * same object rather than into a new one.
     */
    private server server_sel = null;
    /**
     * Starts as true, so debugSend prints every incoming line and every refusal to standard output
     * until setDebug(false) is called.
     */
    private Boolean debug = true;

    /**
     * Connects the socket to the given serverQuery and registers the line handler. Nothing is sent
     * or received until startConnection runs the socket.
     */
    public jtscCore(serverQuery server)
    {
        this.serverquery = server;
        this.jtsSocket = new jtscSocket();
        this.jtsSocket.setServeur(serverquery);
        tabData = new ArrayList<String>();
        this.jtsSocket.setListener(
                new ActionListener()
                {

                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        // Every line the socket reports comes through here, so tabData, datastatut
                        // and connected are written from whichever thread fires these events.
                        decode(e);
                    }
                });
    }

    /**
     * Returns true as soon as the thread is started, not when the session is ready. The greeting
     * sets connected later, and each sendData waits up to 10 seconds for it.
     */
    public Boolean startConnection()
    {
        // Runs the socket as a Runnable on a new thread, so this call returns at once instead of
        // blocking the caller.
        new Thread(jtsSocket).start();
        debugSend("[JTSCCORE] Start Connection");
        return true;
    }

    /**
     * Prints the given text only while debug is true. When it is false, the message is dropped.
     */
    private void debugSend(String inputData)
    {
        if(this.debug == true)
        {
            System.out.println(inputData);
        }

    }

    /**
     * Sorts one incoming line. An exact OK match is checked first, then any line that contains the
     * error expression, then an exact greeting match. Everything else is data. Because the error
     * test uses contains, any data line that contains that text ends the request as ERROR instead
     * of being stored.
     */
    private void decode(ActionEvent inputActionEvent)
    {
        debugSend("IN ->" + inputActionEvent.getActionCommand());
        if (inputActionEvent.getActionCommand().equals(queryAnswer.OK.getExpression()) == true)
        {
            // Ends the current request successfully. The waiting method sees COMPLETE_DATA and
            // hands tabData to the caller.
            datastatut = dataStatut.COMPLETE_DATA;

        } else if (inputActionEvent.getActionCommand().contains(queryAnswer.ERROR.getExpression()) == true)
        {
            datastatut = dataStatut.ERROR;
        } else if (inputActionEvent.getActionCommand().equals(queryAnswer.TS.getExpression()) == true)
        {
            // The greeting only marks the session usable. It does not touch the status, so it
            // neither completes nor fails a request.
            connected = true;

        } else
        {
            // Data lines keep their arrival order, and parsers rely on it: most of them treat
            // index 0 as a header row.
            tabData.add(inputActionEvent.getActionCommand());
        }
    }

    /**
     * Returns tabData after an OK, or null after an error or a 20 second timeout. It resets the
     * status to NO_DATA in every branch, so the next sendData does not stall on a stale WAITING.
     * When sendData refused the command it already set NO_DATA, so the loop ends at once and null
     * is returned.
     */
    private ArrayList<String> waitingData()
    {
        // The deadline is 20000 ms from the start of the wait. An OK that arrives later than that
        // finds the call already returned null.
        Long deadline = System.currentTimeMillis() + 20000L;
        // The loop spins while the status is still WAITING and the deadline has not passed.
        while (!(datastatut != dataStatut.WAITING || deadline < System.currentTimeMillis()))
        {
        }
        
        // Still WAITING after the loop means the deadline passed without an OK or error line.
        if(datastatut == dataStatut.WAITING)
        {
            debugSend("[JTSCORE] Reponse excessive time, please send again");
            datastatut = dataStatut.NO_DATA;
            return null;
        } else if(datastatut == dataStatut.COMPLETE_DATA)
        {
            datastatut = dataStatut.NO_DATA;
            return tabData;
        } else
        {
            // Reached for ERROR and also for NO_DATA, which is the case when sendData refused the
            // command or sent nothing.
            datastatut = dataStatut.NO_DATA;
            return null;
        }
    }

    /**
     * Uses the same wait and reset as waitingData but reports only success as a Boolean. Any data
     * lines that arrived stay in tabData, and getServerInformations reads them after a true
     * result.
     */
    private Boolean waitingConfirm()
    {
        Long deadline = System.currentTimeMillis() + 20000L;
        while (!(datastatut != dataStatut.WAITING || deadline < System.currentTimeMillis()))
        {
        }
        if (datastatut == dataStatut.WAITING)
        {
            debugSend("[JTSCORE] Reponse excessive time, please send again");
            datastatut = dataStatut.NO_DATA;
            return false;
        } else if (datastatut == dataStatut.COMPLETE_DATA)
        {
            datastatut = dataStatut.NO_DATA;
            return true;
        } else
        {
            datastatut = dataStatut.NO_DATA;
            return false;
        }
    }

    /**
     * Gate for commands that act on the selected virtual server. It prints a message when no
     * server is selected.
     */
    private Boolean serverIsSelected()
    {
        if (server_sel != null)
        {
            return true;
        } else
        {
            debugSend("[JTSCORE] Please select server befaure execute this commande");
            return false;
        }

    }

    /**
     * Gate for commands that need the superlogin account. A plain login does not satisfy it.
     */
    private Boolean sloginIsSelected()
    {
        if (slogin != null)
        {
            return true;
        } else
        {
            debugSend("[JTSCORE] Please use SuperLogin account for execute this commande");
            return false;
        }
    }

    /**
     * Passes when either a normal login or a superlogin is held, so a superlogin also opens every
     * login-gated command.
     */
    private Boolean loginIsSelected()
    {
        if (login == null && slogin == null)
        {
            debugSend("[JTSCORE] Please use account for execute this commande");
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Maps each command to the gate it needs and returns that gate's result. Commands missing from
     * the switch reach default and are refused. In the combined cases, && stops at the first
     * failed gate, so only that gate's message is printed.
     */
    private Boolean valideBeforeSending(queryCommands inputCommands)
    {

        // help -> no need
        // sl -> slogin sel
        // pl -> server sel
        // cl -> server sel
        // ver -> no need
        // gi -> slogin sel
        // sel -> no need
        // si -> server sel
        // msg -> server sel
        // msgall -> slogin sel
        // msgu -> can sel
        // login -> no need/
        // slogin -> no need
        // fc -> can sel
        // ci -> cn sel
        // dbci -> can sel
        // fp -> can sel
        // pi -> cln sel
        // dbpi -> cln sel
        // sppriv -> cn sel
        // kick -> cln sel
        // removeclient -> cln sel
        // mptc -> cln sel
        // gapl -> no need
        // log -> slogin sel
        // logfind -> slogin sel
        // logmark -> slogin sel
        // dccl -> slogin sel
        // serverstart -> slogin sel
        // serverstop -> slogin sel
        // serveradd -> slogin sel
        // serverdel -> slogin sel
        // serveset -> slogin sel
        // dbserverlist -> slogin sel
        // checkserverok -> slogin sel
        // rehash -> slogin sel
        // dbuserlist -> slogin sel, server sel
        // dbuseradd -> cln sel, server sel
        // dbuserdel -> cn sel
        // dbuserchangepw -> cn sel
        // dbuserchangeattribs -> cln sel
        // dbuserid -> cn sel
        // dbsuseradd -> slogin sel, server sel
        // dbsuserchagnepw -> slogin sel
        // dbsuserdel -> slogin sel
        // dbsuserlist -> slogin sel, server sel
        // lc -> slogin sel
        // ki -> slogin sel
        // banlist -> slogin sel
        // banadd -> slogin sel
        // bandel -> slogin sel
        // banclear -> slogin sel
        // banplayer -> slogin sel
        // globalset -> slogin sel
        // quit -> no need
        

        switch (inputCommands)
        {
            case help:
                return true;

            case sl:
                return sloginIsSelected();

            case pl:
                return serverIsSelected();

            case cl:
                return serverIsSelected();

            case ver:
                return true;

            case gi:
                return sloginIsSelected();

            case sel:
                return true;

            case si:
                return serverIsSelected();

            case msg:
                return serverIsSelected();

            case msgall:
                return sloginIsSelected();

            case msgu:
                return loginIsSelected();

            case login:
                return true;

            case slogin:
                return true;

            case fc:
                return loginIsSelected();

            case ci:
                return loginIsSelected();

            case dbci:
                return loginIsSelected();

            case fp:
                return loginIsSelected();

            case pi:
                return loginIsSelected();

            case dbpi:
                return loginIsSelected();

            case sppriv:
                return loginIsSelected();

            case kick:
                return loginIsSelected();

            case removeclient:
                return loginIsSelected();

            case mptc:
                return loginIsSelected();

            case gapl:
                return true;

            case log:
                return sloginIsSelected();

            case logfind:
                return sloginIsSelected();

            case logmark:
                return sloginIsSelected();

            case dccl:
                return sloginIsSelected();

            case serverstart:
                return sloginIsSelected();

            case serverstop:
                return sloginIsSelected();

            case serveradd:
                return sloginIsSelected();

            case serverdel:
                return sloginIsSelected();

            case serverset:
                return sloginIsSelected();

            case dbserverlist:
                return sloginIsSelected();

            case checkserverok:
                return sloginIsSelected();

            case rehash:
                return sloginIsSelected();

            case dbuserlist:
                // Needs both the superlogin and a selected server. If the superlogin is missing,
                // serverIsSelected is not called.
                return sloginIsSelected() && serverIsSelected();

            case dbuseradd:
                // Needs a login of either kind plus a selected server.
                return loginIsSelected() && serverIsSelected();

            case dbuserdel:
                return loginIsSelected();

            case dbuserchangepw:
                return loginIsSelected();

            case dbuserchangeattribs:
                return loginIsSelected();

            case dbuserid:
                return loginIsSelected();

            case dbsuseradd:
                return sloginIsSelected() && serverIsSelected();

            case dbsuserchangepw:
                return sloginIsSelected();

            case dbsuserdel:
                return sloginIsSelected();

            case dbsuserlist:
                return sloginIsSelected() && serverIsSelected();

            case lc:
                return sloginIsSelected();

            case ki:
                return sloginIsSelected();

            case banlist:
                return sloginIsSelected();

            case banadd:
                return sloginIsSelected();

            case bandel:
                return sloginIsSelected();

            case banclear:
                return sloginIsSelected();

            case banplayer:
                return sloginIsSelected();

            case globalset:
                return sloginIsSelected();

            case quit:
                return true;

            // Any command not listed above is never sent, so a new queryCommands value needs its
            // own case here.
            default:
                return false;
        }
    }

    /**
     * Sends one command, after the gate check and after waiting for the connection and for any
     * request still in flight. It returns nothing; the caller must follow with waitingData or
     * waitingConfirm to read the result and reset the status.
     */
    private void sendData(queryCommands inputCommands, String inputValue)
    {
        try
        {
            // Cleared before validation, so a refused command leaves an empty list rather than the
            // previous reply.
            tabData.clear();
            if (valideBeforeSending(inputCommands) == false)
            {
                // Setting NO_DATA makes the caller's following wait end at once with null or
                // false.
                datastatut = dataStatut.NO_DATA;
                return;
            }
            // Gives the greeting up to 10000 ms to arrive. This matters mostly right after
            // startConnection.
            Long deadline = System.currentTimeMillis() + 10000L;
            while (!(connected == true || deadline < System.currentTimeMillis()))
            {
            }
            if (connected == true)
            {
                // Blocks while another request is still WAITING, for example after
                // closeConnection, which sends without waiting. This keeps two commands from
                // sharing one status cycle.
                while ((datastatut == dataStatut.WAITING))
                {
                }
                // Pauses 100 ms between the end of the previous exchange and the new command.
                Thread.sleep(100);
                // WAITING is set before the send. If it were set after, an OK arriving quickly
                // could set COMPLETE_DATA first and then be overwritten, and the wait would run
                // out its 20 seconds.
                datastatut = dataStatut.WAITING;
                jtsSocket.sendData(inputCommands, inputValue);
                return;
            } else
            {
                // Nothing is sent when the greeting never came, and the status is not set to
                // WAITING.
                debugSend("[JTSCORE] Connection excessive time");
            }
        } catch (InterruptedException ex)
        {
            // Interruption can only come from the 100 ms sleep, so the command is not sent when
            // this is logged.
            Logger.getLogger(jtscCore.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Splits one reply row into its fields and strips the surrounding quotes from quoted fields.
     */
    private String[] explodeData(String inputData)
    {
        ArrayList<String> list = new ArrayList<String>();
        // A token is a run of characters with no spaces or quotes, or a quoted string. The
        // trailing + joins adjacent runs, so a quoted part next to other characters stays in one
        // token. Example: 12 "My Channel" 0 becomes ["12", "My Channel", "0"]. An empty "" is a
        // token too, so the fields after it keep their index.
        Pattern pattern = Pattern.compile("(([^\\s\"]+)|(\"[^\"]*\"))+");
        Matcher m = pattern.matcher(inputData);
        while (m.find())
        {
            list.add(m.group());
        }
        list.trimToSize();
        String tempString;
        for (int i = 0; i < list.size(); i++)
        {
            tempString = list.get(i);
            // Only tokens that begin with a quote are changed: their first and last characters are
            // removed. For example, "\"\"" becomes an empty string and "\"Lobby\"" becomes Lobby.
            if (tempString.startsWith("\""))
            {
                tempString = tempString.substring(1);
                tempString = tempString.substring(0, tempString.length() - 1);
                list.set(i, tempString);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Turns the numeric codec id into a channelCodec. Ids 0 to 12 map in order from CELP5_2 to
     * SPEEX25_9. Any other id, such as 13 or -1, gives null.
     */
    private channelCodec getChannelCodec(Integer inputId)
    {
        switch (inputId)
        {
            case 0:
                return channelCodec.CELP5_2;

            case 1:
                return channelCodec.CELP6_3;

            case 2:
                return channelCodec.GSM14_8;

            case 3:
                return channelCodec.GSM16_4;

            case 4:
                return channelCodec.WINDOWS_CELP_5_2;

            case 5:
                return channelCodec.SPEEX3_4;

            case 6:
                return channelCodec.SPEEX5_2;

            case 7:
                return channelCodec.SPEEX7_2;

            case 8:
                return channelCodec.SPEEX9_3;

            case 9:
                return channelCodec.SPEEX12_3;

            case 10:
                return channelCodec.SPEEX16_3;

            case 11:
                return channelCodec.SPEEX19_5;

            case 12:
                return channelCodec.SPEEX25_9;

            default:
                return null;
        }
    }

    /**
     * Tests each userFlags mask against the bit field and records a true entry for each mask that
     * is fully set. It never writes false or removes entries, so entries left from earlier calls
     * on the same user stay true. Returns the same user.
     */
    private user setUserFlags(user inputUser, Integer inputNumber)
    {
        // For example, a value equal to Away's number plus Sound_Muted's number, when those are
        // distinct bits, adds exactly those two entries.
        if ((inputNumber & userFlags.Channel_Commander.getNumber()) == userFlags.Channel_Commander.getNumber())
        {
            inputUser.getFlags().put(userFlags.Channel_Commander, true);
        }
        if ((inputNumber & userFlags.Voice_Request.getNumber()) == userFlags.Voice_Request.getNumber())
        {
            inputUser.getFlags().put(userFlags.Voice_Request, true);
        }
        if ((inputNumber & userFlags.Doesnt_Accept_Whispers.getNumber()) == userFlags.Doesnt_Accept_Whispers.getNumber())
        {
            inputUser.getFlags().put(userFlags.Doesnt_Accept_Whispers, true);
        }
        if ((inputNumber & userFlags.Away.getNumber()) == userFlags.Away.getNumber())
        {
            inputUser.getFlags().put(userFlags.Away, true);
        }
        if ((inputNumber & userFlags.Microphone_Muted.getNumber()) == userFlags.Microphone_Muted.getNumber())
        {
            inputUser.getFlags().put(userFlags.Microphone_Muted, true);
        }
        if ((inputNumber & userFlags.Sound_Muted.getNumber()) == userFlags.Sound_Muted.getNumber())
        {
            inputUser.getFlags().put(userFlags.Sound_Muted, true);
        }
        if ((inputNumber & userFlags.Recording.getNumber()) == userFlags.Recording.getNumber())
        {
            inputUser.getFlags().put(userFlags.Recording, true);
        }
        return inputUser;
    }

    /**
     * Decodes the user privilege bit field the same way as setUserFlags, with one mask test per
     * userPrivileges value. It only adds true entries to getPrivileges.
     */
    private user setUserPrivileges(user inputUser, Integer inputNumber)
    {
        if ((inputNumber & userPrivileges.SA.getNumber()) == userPrivileges.SA.getNumber())
        {
            inputUser.getPrivileges().put(userPrivileges.SA, true);
        }
        if ((inputNumber & userPrivileges.Allow_Registration.getNumber()) == userPrivileges.Allow_Registration.getNumber())
        {
            inputUser.getPrivileges().put(userPrivileges.Allow_Registration, true);
        }
        if ((inputNumber & userPrivileges.Registered.getNumber()) == userPrivileges.Registered.getNumber())
        {
            inputUser.getPrivileges().put(userPrivileges.Registered, true);
        }
        if ((inputNumber & userPrivileges.Internal_Use.getNumber()) == userPrivileges.Internal_Use.getNumber())
        {
            inputUser.getPrivileges().put(userPrivileges.Internal_Use, true);
        }
        if ((inputNumber & userPrivileges.Stickey.getNumber()) == userPrivileges.Stickey.getNumber())
        {
            inputUser.getPrivileges().put(userPrivileges.Stickey, true);
        }
        return inputUser;
    }

    /**
     * Decodes the channel privilege bit field into getActualChannelPrivilege, one mask test per
     * userChannelPrivileges value. It only adds true entries.
     */
    private user setPrivilegesChannel(user inputUser, Integer inputNumber)
    {
        if ((inputNumber & userChannelPrivileges.CA.getNumber()) == userChannelPrivileges.CA.getNumber())
        {
            inputUser.getActualChannelPrivilege().put(userChannelPrivileges.CA, true);
        }
        if ((inputNumber & userChannelPrivileges.O.getNumber()) == userChannelPrivileges.O.getNumber())
        {
            inputUser.getActualChannelPrivilege().put(userChannelPrivileges.O, true);
        }
        if ((inputNumber & userChannelPrivileges.V.getNumber()) == userChannelPrivileges.V.getNumber())
        {
            inputUser.getActualChannelPrivilege().put(userChannelPrivileges.V, true);
        }
        if ((inputNumber & userChannelPrivileges.AO.getNumber()) == userChannelPrivileges.AO.getNumber())
        {
            inputUser.getActualChannelPrivilege().put(userChannelPrivileges.AO, true);
        }
        if ((inputNumber & userChannelPrivileges.AV.getNumber()) == userChannelPrivileges.AV.getNumber())
        {
            inputUser.getActualChannelPrivilege().put(userChannelPrivileges.AV, true);
        }
        return inputUser;
    }

    /**
     * Builds a channel from a nine-field channel list row. The fields in order are id, codec id,
     * parent id, order, max users, name, flag value, password flag and topic.
     */
    private channel composeChannel(String[] data)
    {
        channel tempChannel = new channel();
        tempChannel.setId(Integer.valueOf(data[0]));
        tempChannel.setChannelCodec(getChannelCodec(Integer.valueOf(data[1])));
        // Any parent field containing "-1" means no parent. Otherwise the parent is a new channel
        // object carrying only the id, not the parent's full data.
        if (data[2].contains("-1") == false)
        {
            channel parentChannel = new channel();
            parentChannel.setId(Integer.parseInt(data[2]));
            tempChannel.setParentChannel(parentChannel);
        }
        tempChannel.setOrder(Integer.valueOf(data[3]));
        tempChannel.setMaxusers(Integer.valueOf(data[4]));
        tempChannel.setName(data[5]);
        // getChannelFlag maps only single flag values, so a row whose flag value combines several
        // bits gets a null flag.
        tempChannel.setChannelFlag(getChannelFlag(Integer.valueOf(data[6])));
        tempChannel.setPassworded(getBoolean(data[7]));
        tempChannel.setTopic(data[8]);
        return tempChannel;
    }

    /**
     * Builds a user from a six-field search row. The fields in order are id, database id, channel
     * id, nickname, login and IP.
     */
    private user composeUser(String[] data)
    {
        user tempUser = new user();
        tempUser.setId(Integer.parseInt(data[0]));
        tempUser.setDbid(Integer.parseInt(data[1]));
        tempUser.setCid(Integer.parseInt(data[2]));
        tempUser.setNickName(data[3]);
        tempUser.setLogin(data[4]);
        tempUser.setIp(data[5]);
        return tempUser;
    }

    /**
     * Only the exact text "1" gives true. "0", "true" and an empty string all give false.
     */
    private Boolean getBoolean(String inputString)
    {
        if (inputString.equalsIgnoreCase("1") == true)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Maps a single channel flag bit to its enum. For example, 8 gives HIERARCHICAL. A combined
     * value such as 10, or 0, falls to default and gives null.
     */
    private channelFlag getChannelFlag(Integer inputInteger)
    {
        switch (inputInteger)
        {
            case 1:
                return channelFlag.UNREGISTERED;

            case 2:
                return channelFlag.MODERATED;

            case 4:
                return channelFlag.PASSWORD;

            case 8:
                return channelFlag.HIERARCHICAL;

            case 16:
                return channelFlag.DEFAULT;

            default:
                return null;
        }
    }

    /**
     * Returns the reply lines as received, or null on failure or when no reply came in time.
     */
    public ArrayList<String> getHelp()
    {
        this.sendData(queryCommands.help, null);
        return waitingData();
    }

    /**
     * Every reply line is read whole as a port number, and no header is dropped. Each server
     * object carries only its port. On failure the list comes back empty rather than null.
     */
    public ArrayList<server> serverList()
    {
        this.sendData(queryCommands.sl, null);
        ArrayList<server> serverList = new ArrayList<server>();
        if (waitingData() != null)
        {
            for (String value : tabData)
            {
                server tempServer = new server();
                tempServer.setPort(Integer.valueOf(value));
                serverList.add(tempServer);
            }
            return serverList;
        } else
        {
            return serverList;
        }
    }

    /**
     * The first reply line is a header, so at least two lines are needed before any user is built.
     * With only the header, an empty list is returned.
     */
    public ArrayList<user> playerList()
    {
        this.sendData(queryCommands.pl, null);
        ArrayList<user> tempArrayList = new ArrayList<user>();
        if (waitingData() != null && tabData.size() > 1)
        {
            tabData.remove(0);
            String[] data;
            user tempUser;
            for (String value : tabData)
            {
                tempUser = new user();
                data = explodeData(value);
                // Each row has 16 fields in a fixed order: ids, traffic counters, times, three bit
                // fields, IP, nickname and login.
                tempUser.setId(Integer.parseInt(data[0]));
                tempUser.setCid(Integer.parseInt(data[1]));
                tempUser.setPacketsSend(data[2]);
                tempUser.setBytesSend(data[3]);
                tempUser.setPacketsReceive(data[4]);
                tempUser.setBytesRecieve(data[5]);
                tempUser.setPacketsLost(data[6]);
                tempUser.setPing(Integer.parseInt(data[7]));
                tempUser.setLoginTime(Integer.parseInt(data[8]));
                tempUser.setIdleTime(Integer.parseInt(data[9]));
                // Fields 10, 11 and 12 are bit fields, decoded into the user's channel privilege,
                // privilege and flag maps.
                setPrivilegesChannel(tempUser, Integer.parseInt(data[10]));
                setUserPrivileges(tempUser, Integer.parseInt(data[11]));
                setUserFlags(tempUser, Integer.parseInt(data[12]));
                tempUser.setIp(data[13]);
                tempUser.setNickName(data[14]);
                tempUser.setLogin(data[15]);
                tempArrayList.add(tempUser);

            }
            return tempArrayList;
        } else
        {

            return tempArrayList;
        }
    }

    /**
     * Drops the first line as a header and builds one channel per remaining row with
     * composeChannel. On failure the list comes back empty.
     */
    public ArrayList<channel> channeList()
    {
        this.sendData(queryCommands.cl, null);
        ArrayList<channel> channelList = new ArrayList<channel>();
        if (waitingData() != null)
        {
            tabData.remove(0);
            for (String value : tabData)
            {
                channelList.add(composeChannel(explodeData(value)));
            }
            return channelList;
        } else
        {
            return channelList;
        }
    }

    /**
     * Stores the second reply line as the version on the shared serverquery and returns that
     * object. On failure it returns null and leaves the stored version unchanged.
     */
    public serverQuery getVersion()
    {
        this.sendData(queryCommands.ver, null);
        if (this.waitingData() != null)
        {
            serverquery.setVersion(tabData.get(1));
            return serverquery;
        } else
        {
            return null;
        }
    }

    /**
     * Each reply line is key=value, and everything up to and including the first '=' is cut off.
     * For example, "servers=3" gives "3". A line without '=' is kept whole, because indexOf
     * returns -1 and the cut starts at 0.
     */
    public serverQuery getGlobalInformation()
    {
        this.sendData(queryCommands.gi, null);
        if (waitingData() != null)
        {
            ArrayList<String> tempArray = new ArrayList<String>();
            for (String value : tabData)
            {
                tempArray.add(value.substring(value.indexOf("=") + 1));
            }
            // Values are taken by position, 0 to 18. The order of the reply lines therefore
            // decides which setter each value reaches.
            serverquery.setServerUptime(tempArray.get(0));
            serverquery.setServerVersion(tempArray.get(1));
            serverquery.setServerPlatform(tempArray.get(2));
            serverquery.setServers(Integer.valueOf(tempArray.get(3)));
            serverquery.setUsersOnline(Integer.valueOf(tempArray.get(4)));
            serverquery.setUsersMaximal(Integer.valueOf(tempArray.get(5)));
            serverquery.setChannels(Integer.valueOf(tempArray.get(6)));
            serverquery.setBytesReceived(tempArray.get(7));
            serverquery.setBytessend(tempArray.get(8));
            serverquery.setPacketssend(tempArray.get(9));
            serverquery.setPacketsreceived(tempArray.get(10));
            serverquery.setBwoutlastmin(tempArray.get(11));
            serverquery.setBwoutlastsec(tempArray.get(12));
            serverquery.setBwinlastmin(tempArray.get(13));
            serverquery.setBwinlastsec(tempArray.get(14));
            serverquery.setIspIspname(tempArray.get(15));
            serverquery.setIspLinkurl(tempArray.get(16));
            serverquery.setIspAdminemail(tempArray.get(17));
            serverquery.setIspCountrynumber(tempArray.get(18));
            return serverquery;
        } else
        {
            return null;
        }
    }

    /**
     * A server without a port gives false without sending anything. A confirmed select stores the
     * passed object itself. A failed one clears the selection, so server-gated commands are
     * refused until the next successful select.
     */
    public boolean selectServer(server inputServer)
    {
        if (inputServer.getPort() != null)
        {
            this.sendData(queryCommands.sel, inputServer.getPort().toString());
            if (waitingConfirm() == true)
            {
                server_sel = inputServer;
                return true;
            } else
            {
                server_sel = null;
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * When no server is selected, sendData refuses the command and the confirm fails, so null is
     * returned before server_sel is touched. On success the 34 key=value lines fill server_sel in
     * place and the same object is returned.
     */
    public server getServerInformations()
    {
        this.sendData(queryCommands.si, null);
        if (waitingConfirm() == true)
        {
            ArrayList<String> tempList = new ArrayList<String>();
            String tempString;
            for (int i = 0; i < tabData.size(); i++)
            {
                tempString = tabData.get(i);
                tempList.add(tempString.substring(tempString.indexOf("=") + 1));
            }
            server_sel.setId(Integer.parseInt(tempList.get(0)));
            server_sel.setName(tempList.get(1));
            server_sel.setPlatform(tempList.get(2));
            server_sel.setWelcomeMessage(tempList.get(3));
            server_sel.setLinkUrl(tempList.get(4));
            server_sel.setPostUrl(tempList.get(5));
            server_sel.setPassword(tempList.get(6));
            server_sel.setChanServer(getBoolean(tempList.get(7)));
            server_sel.setPort(Integer.parseInt(tempList.get(8)));
            server_sel.setMaxUsers(Integer.parseInt(tempList.get(9)));
            // Values 10 to 22 are the per-codec enabled flags, in the same codec order as
            // getChannelCodec ids 0 to 12.
            server_sel.getServerCodec().put(channelCodec.CELP5_2, getBoolean(tempList.get(10)));
            server_sel.getServerCodec().put(channelCodec.CELP6_3, getBoolean(tempList.get(11)));
            server_sel.getServerCodec().put(channelCodec.GSM14_8, getBoolean(tempList.get(12)));
            server_sel.getServerCodec().put(channelCodec.GSM16_4, getBoolean(tempList.get(13)));
            server_sel.getServerCodec().put(channelCodec.WINDOWS_CELP_5_2, getBoolean(tempList.get(14)));
            server_sel.getServerCodec().put(channelCodec.SPEEX3_4, getBoolean(tempList.get(15)));
            server_sel.getServerCodec().put(channelCodec.SPEEX5_2, getBoolean(tempList.get(16)));
            server_sel.getServerCodec().put(channelCodec.SPEEX7_2, getBoolean(tempList.get(17)));
            server_sel.getServerCodec().put(channelCodec.SPEEX9_3, getBoolean(tempList.get(18)));
            server_sel.getServerCodec().put(channelCodec.SPEEX12_3, getBoolean(tempList.get(19)));
            server_sel.getServerCodec().put(channelCodec.SPEEX16_3, getBoolean(tempList.get(20)));
            server_sel.getServerCodec().put(channelCodec.SPEEX19_5, getBoolean(tempList.get(21)));
            server_sel.getServerCodec().put(channelCodec.SPEEX25_9, getBoolean(tempList.get(22)));
            server_sel.setPacketssend(tempList.get(23));
            server_sel.setBytessend(tempList.get(24));
            server_sel.setPacketsreceived(tempList.get(25));
            server_sel.setBytesreceived(tempList.get(26));
            server_sel.setUptime(tempList.get(27));
            server_sel.setCurrentusers(tempList.get(28));
            server_sel.setCurrentchannels(tempList.get(29));
            server_sel.setBwinlastsec(tempList.get(30));
            server_sel.setBwoutlastsec(tempList.get(31));
            server_sel.setBwinlastmin(tempList.get(32));
            server_sel.setBwoutlastmin(tempList.get(33));
            return server_sel;
        } else
        {
            return null;
        }
    }

    /**
     * Sends the text to the selected server. Returns true only when OK is received.
     */
    public Boolean sendServerMessage(String inputText)
    {
        this.sendData(queryCommands.msg, inputText);
        return waitingConfirm();
    }

    /**
     * The argument is the user id, a space, then the text.
     */
    public Boolean sendUserMessage(user inputUser, String inputText)
    {
        this.sendData(queryCommands.msgu, inputUser.getId() + " " + inputText);
        return waitingConfirm();
    }

    /**
     * Requires the superlogin. The text goes as the command's only argument.
     */
    public Boolean sendMessageAll(String inputText)
    {
        this.sendData(queryCommands.msgall, inputText);
        return waitingConfirm();
    }

    /**
     * Drops the header line, then reads each row as id, database id and name. Only those three
     * fields are set on each channel. On failure the list comes back empty.
     */
    public ArrayList<channel> findChannel(String inputText)
    {
        this.sendData(queryCommands.fc, inputText);
        ArrayList<channel> tempChannelList = new ArrayList<channel>();
        if (waitingData() != null && tabData.size() > 0)
        {
            tabData.remove(0);
            String[] data;
            channel tempChannel;
            for (String value : tabData)
            {
                data = explodeData(value);
                tempChannel = new channel();
                tempChannel.setId(Integer.valueOf(data[0]));
                tempChannel.setDbid(Integer.valueOf(data[1]));
                tempChannel.setName(data[2]);
                tempChannelList.add(tempChannel);
            }

        }
        return tempChannelList;
    }

    /**
     * Sends login and password separated by a space, with a trailing space. A failed attempt also
     * clears any earlier login, not just the new one.
     */
    public boolean loginToServer(user inputUser)
    {
        this.sendData(queryCommands.login, inputUser.getLogin() + " " + inputUser.getPassword() + " ");
        if (waitingConfirm() == true)
        {
            login = inputUser;
            return true;
        } else
        {
            login = null;
            return false;
        }
    }

    /**
     * Uses the superlogin name and password from the user. A failed attempt clears any earlier
     * superlogin, which closes all superlogin-gated commands.
     */
    public boolean sloginToServer(user inputUser)
    {
        this.sendData(queryCommands.slogin, inputUser.getSlogin() + " " + inputUser.getSpassword());
        if (waitingConfirm() == true)
        {
            slogin = inputUser;
            return true;
        } else
        {
            slogin = null;
            return false;
        }
    }

    /**
     * The reply is a header, one channel row with 15 fields, then member rows. Returns a new
     * channel filled from it, or null on failure.
     */
    public channel getChannelInformation(channel inputChannel)
    {
        this.sendData(queryCommands.ci, inputChannel.getId().toString());
        if (waitingData() != null)
        {
            channel tempChannel;
            String[] data;
            tabData.remove(0);
            data = explodeData(tabData.get(0));
            tempChannel = new channel();
            tempChannel.setId(Integer.valueOf(data[0]));
            // Any parent field containing "-1" means no parent. Otherwise the parent is a stub
            // holding only the id.
            if (data[1].contains("-1") == false)
            {
                channel parentChannel = new channel();
                parentChannel.setId(Integer.valueOf(data[1]));
                tempChannel.setParentChannel(parentChannel);
            }
            tempChannel.setDbid(Integer.valueOf(data[2]));
            tempChannel.setName(data[3]);
            tempChannel.setUnregistered(getBoolean(data[4]));
            tempChannel.setModerated(getBoolean(data[5]));
            tempChannel.setPassworded(getBoolean(data[6]));
            tempChannel.setSubchannel(getBoolean(data[7]));
            tempChannel.setDefaults(getBoolean(data[8]));
            tempChannel.setChannelCodec(getChannelCodec(Integer.parseInt(data[9])));
            tempChannel.setOrder(Integer.parseInt(data[10]));
            tempChannel.setMaxusers(Integer.parseInt(data[11]));
            tempChannel.setCreated(data[12]);
            tempChannel.setTopic(data[13]);
            tempChannel.setDescription(data[14]);
            // Removes the channel row and the two lines after it, leaving only member rows in
            // tabData.
            tabData.remove(0);
            tabData.remove(0);
            tabData.remove(0);
            if (tabData.size() > 0)
            {
                userChannel tempUser;
                for (String value : tabData)
                {
                    // Each member row has an id, a nickname and eight "1"/"0" flags, read in the
                    // order sa, ca, o, ao, v, av, cst, reg.
                    data = explodeData(value);
                    tempUser = new userChannel();
                    tempUser.setId(Integer.parseInt(data[0]));
                    tempUser.setNickName(data[1]);
                    tempUser.setSa(getBoolean(data[2]));
                    tempUser.setCa(getBoolean(data[3]));
                    tempUser.setO(getBoolean(data[4]));
                    tempUser.setAo(getBoolean(data[5]));
                    tempUser.setV(getBoolean(data[6]));
                    tempUser.setAv(getBoolean(data[7]));
                    tempUser.setCst(getBoolean(data[8]));
                    tempUser.setReg(getBoolean(data[9]));
                    tempChannel.getUserList().add(tempUser);

                }

            }
            return tempChannel;
        } else
        {
            return null;
        }
    }

    /**
     * The first line is a header, so at least two lines are needed. Each row goes through
     * composeUser. On failure the list comes back empty.
     */
    public ArrayList<user> findUser(String inputName)
    {
        ArrayList<user> tempListUser = new ArrayList<user>();
        this.sendData(queryCommands.fp, inputName);
        if (waitingData() != null && tabData.size() > 1)
        {
            tabData.remove(0);
            for (String value : tabData)
            {
                tempListUser.add(composeUser(explodeData(value)));
            }
            return tempListUser;
        }
        return tempListUser;
    }

    /**
     * Writes the reply into the passed user and returns it. On failure it returns null and leaves
     * the user unchanged.
     */
    public user getUserInformation(user inputUser)
    {
        this.sendData(queryCommands.pi, inputUser.getId().toString());
        if (waitingData() != null)
        {
            String[] data;
            // The first line is a header. Only the next row is read, as eight fields.
            tabData.remove(0);
            data = explodeData(tabData.get(0));
            inputUser.setId(Integer.parseInt(data[0]));
            inputUser.setDbid(Integer.parseInt(data[1]));
            inputUser.setCid(Integer.parseInt(data[2]));
            inputUser.setNickName(data[3]);
            inputUser.setLogin(data[4]);
            inputUser.setSa(getBoolean(data[5]));
            inputUser.setSt(getBoolean(data[6]));
            inputUser.setIp(data[7]);
            return inputUser;
        } else
        {
            return null;
        }
    }

    /**
     * Target values are added rather than OR-ed, so a target listed twice counts twice. For
     * example, targets with values 1 and 2 send 3. The argument is idle time, the summed target
     * and the reason.
     */
    public Boolean kickIdles(Integer inputIdleTime, ArrayList<kickTarget> inputTarget, String inputReason)
    {
        Integer target = 0;
        for (kickTarget value : inputTarget)
        {
            target += value.getValue();
        }
        this.sendData(queryCommands.ki, inputIdleTime.toString() + " " + target.toString() + " " + inputReason);
        return waitingConfirm();
    }

    /**
     * Sends user id, privilege expression, and then 1 to grant or 0 to revoke.
     */
    public Boolean setServerPrivilegeUser(userServerPrivileges inputPrivileges, Boolean inputValue, user inputUser)
    {
        if (inputValue == true)
        {
            this.sendData(queryCommands.sppriv, inputUser.getId().toString() + " " + inputPrivileges.getExpression() + " 1");
        } else
        {
            this.sendData(queryCommands.sppriv, inputUser.getId().toString() + " " + inputPrivileges.getExpression() + " 0");
        }
        return waitingConfirm();
    }

    /**
     * Sends only the user id. Returns true only when OK is received.
     */
    public Boolean removeClient(user inputUser)
    {
        this.sendData(queryCommands.removeclient, inputUser.getId().toString());
        return waitingConfirm();
    }

    /**
     * The channel id goes before the user id in the argument.
     */
    public Boolean moveUserChannel(user inputUser, channel inputChannel)
    {
        this.sendData(queryCommands.mptc, inputChannel.getId().toString() + " " + inputUser.getId().toString());
        return waitingConfirm();
    }

    /**
     * Uses the port of the given server, not the selected one. Needs no login or selection.
     */
    public String packetLoss(server inputServer)
    {
        this.sendData(queryCommands.gapl, inputServer.getPort().toString());
        // Returns the first line of the reply as is, or null when the request fails.
        if (waitingData() != null)
        {
            return tabData.get(0);
        } else
        {
            return null;
        }
    }

    /**
     * Sends the wanted number of lines and returns the raw reply lines, or null on failure.
     */
    public ArrayList<String> getLog(Integer inputMaxLigne)
    {
        this.sendData(queryCommands.log, inputMaxLigne.toString());
        return waitingData();
    }

    /**
     * Sends the search text and returns the raw matching lines, or null on failure.
     */
    public ArrayList<String> findLog(String inputMessage)
    {
        this.sendData(queryCommands.logfind, inputMessage);
        return waitingData();
    }

    /**
     * Sends the text to be written into the log. Returns true only when OK is received.
     */
    public Boolean addLogLigne(String inputLigne)
    {
        this.sendData(queryCommands.logmark, inputLigne);
        return waitingConfirm();
    }

    /**
     * Rebuilds the selected server's channel list from rows of channel id, channel name, user id
     * and nickname. A channel appears once per member row. Returns server_sel, or null when the
     * reply was missing or held only the header.
     */
    public server getChannelList()
    {
        this.sendData(queryCommands.dccl, null);
        channel tempChannel;
        userChannel tempUser;

        if (waitingData() != null && tabData.size() > 1)
        {
            // Cleared only after a valid reply, so a failed call leaves the previous list in
            // place.
            server_sel.getChannelList().clear();
            String[] data;
            // Channels are grouped by name, field 1, not by id. A channel's first row creates it,
            // and later rows with the same name only add members.
            HashMap<String, channel> tempMap = new HashMap<String, channel>();
            tabData.remove(0);
            for (String value : tabData)
            {
                data = explodeData(value);
                if (tempMap.containsKey(data[1]))
                {
                    tempChannel = tempMap.get(data[1]);
                    // A user id of "-1" marks a channel row with no member, so no user is added.
                    if (!data[2].contentEquals("-1"))
                    {
                        tempUser = new userChannel();
                        tempUser.setId(Integer.parseInt(data[2]));
                        tempUser.setNickName(data[3]);
                        tempChannel.getUserList().add(tempUser);
                    }
                } else
                {
                    tempChannel = new channel();
                    tempChannel.setId(Integer.parseInt(data[0]));
                    tempChannel.setName(data[1]);
                    if (!data[2].contentEquals("-1"))
                    {
                        tempUser = new userChannel();
                        tempUser.setId(Integer.parseInt(data[2]));
                        tempUser.setNickName(data[3]);
                        tempChannel.getUserList().add(tempUser);
                    }
                    tempMap.put(data[1], tempChannel);
                    // Channels are added in the order their first row appears.
                    server_sel.getChannelList().add(tempChannel);
                }
            }
        } else
        {
            return null;
        }

        return server_sel;
    }

    /**
     * Sends the server's id. Returns true only when OK is received.
     */
    public Boolean startServer(server inputServer)
    {
        this.sendData(queryCommands.serverstart, inputServer.getId().toString());
        return waitingConfirm();
    }

    /**
     * Takes no argument.
     */
    public Boolean stopServer()
    {
        this.sendData(queryCommands.serverstop, null);
        return waitingConfirm();
    }

    /**
     * Adds a server by port, not by id.
     */
    public Boolean addServer(server inputServer)
    {
        this.sendData(queryCommands.serveradd, inputServer.getPort().toString());
        return waitingConfirm();
    }

    /**
     * Deletes a server by id.
     */
    public Boolean deleteServer(server inputServer)
    {
        this.sendData(queryCommands.serverdel, inputServer.getId().toString());
        return waitingConfirm();
    }

    /**
     * A Boolean value is sent as 1 or 0. Any other object is sent through toString. For example,
     * true gives "<option> 1".
     */
    public Boolean setServerOption(serverOption inputOption, Object inputValue)
    {
        if (inputValue instanceof Boolean)
        {
            if ((Boolean) inputValue == true)
            {
                inputValue = 1;
            } else
            {
                inputValue = 0;
            }
        }
        this.sendData(queryCommands.serverset, inputOption.getExpression() + " " + inputValue.toString());
        return waitingConfirm();
    }

    /**
     * The first line is a header. Each row is id, port, name and a "1"/"0" online flag. On failure
     * the list comes back empty.
     */
    public ArrayList<server> getDBServerList()
    {

        this.sendData(queryCommands.dbserverlist, null);
        ArrayList<server> tempServerList = new ArrayList<server>();
        if (waitingData() != null && tabData.size() > 1)
        {
            String[] data;
            server tempServer;
            tabData.remove(0);
            for (String value : tabData)
            {
                tempServer = new server();
                data = explodeData(value);
                tempServer.setId(Integer.parseInt(data[0]));
                tempServer.setPort(Integer.parseInt(data[1]));
                tempServer.setName(data[2]);
                tempServer.setOnline(getBoolean(data[3]));
                tempServerList.add(tempServer);
            }
            return tempServerList;
        } else
        {
            return tempServerList;
        }
    }

    /**
     * Sends login, the password twice, then 1 or 0 from getSa.
     */
    public Boolean addDBUser(user inputUser)
    {
        if (inputUser.getSa() == true)
        {
            this.sendData(queryCommands.dbuseradd, inputUser.getLogin() + " " + inputUser.getPassword() + " " + inputUser.getPassword() + " 1");
        } else
        {
            this.sendData(queryCommands.dbuseradd, inputUser.getLogin() + " " + inputUser.getPassword() + " " + inputUser.getPassword() + " 0");
        }
        return waitingConfirm();
    }

    /**
     * Deletes by database id.
     */
    public Boolean delDBUser(user inputUser)
    {
        this.sendData(queryCommands.dbuserdel, inputUser.getDbid().toString());
        return waitingConfirm();
    }

    /**
     * Sends the database id followed by the new password twice.
     */
    public Boolean changePasswordDBUser(user inputUser)
    {
        this.sendData(queryCommands.dbuserchangepw, inputUser.getDbid().toString() + " " + inputUser.getPassword() + " " + inputUser.getPassword());
        return waitingConfirm();
    }

    /**
     * Sends the database id and 1 or 0 from getSa.
     */
    public Boolean setSADBUser(user inputUser)
    {
        if (inputUser.getSa() == true)
        {
            this.sendData(queryCommands.dbuserchangeattribs, inputUser.getDbid().toString() + " 1");
        } else
        {
            this.sendData(queryCommands.dbuserchangeattribs, inputUser.getDbid().toString() + " 0");
        }
        return waitingConfirm();
    }

    /**
     * The first reply line is parsed as the database id, with no header dropped. The passed user
     * is returned in every case, and after a failure its database id is unchanged.
     */
    public user getDBUserId(user inputUser)
    {
        this.sendData(queryCommands.dbuserid, inputUser.getLogin());
        if (waitingData() != null && tabData.size() > 0)
        {
            inputUser.setDbid(Integer.parseInt(tabData.get(0)));
        }
        return inputUser;
    }

    /**
     * Sends dbsuserlist. Rows after the header are database id, created, last online and name, and
     * each user gets setSt(true).
     */
    public ArrayList<user> getDBUserList()
    {
        this.sendData(queryCommands.dbsuserlist, null);
        ArrayList<user> tempArrayList = new ArrayList<user>();
        if (waitingData() != null && tabData.size() > 1)
        {
            user tempUser;
            String[] data;
            tabData.remove(0);
            for (String value : tabData)
            {
                tempUser = new user();
                data = explodeData(value);
                tempUser.setDbid(Integer.parseInt(data[0]));
                tempUser.setCreated(data[1]);
                tempUser.setLastOnline(data[2]);
                tempUser.setNickName(data[3]);
                tempUser.setSt(true);
                tempArrayList.add(tempUser);
            }
            return tempArrayList;
        } else
        {
            return tempArrayList;
        }
    }

    /**
     * Sends login and the password twice.
     */
    public Boolean addSuperUser(user inputUser)
    {
        this.sendData(queryCommands.dbsuseradd, inputUser.getLogin() + " " + inputUser.getPassword() + " " + inputUser.getPassword());
        return waitingConfirm();
    }

    /**
     * Deletes by database id.
     */
    public Boolean deleteSuperUser(user inputUser)
    {
        this.sendData(queryCommands.dbsuserdel, inputUser.getDbid().toString());
        return waitingConfirm();
    }

    /**
     * Sends the database id followed by the new password twice.
     */
    public Boolean changeSuperUserPassword(user inputUser)
    {
        this.sendData(queryCommands.dbsuserchangepw, inputUser.getDbid().toString() + " " + inputUser.getPassword() + " " + inputUser.getPassword());
        return waitingConfirm();
    }

    /**
     * Returns true only when OK is received.
     */
    public Boolean checkServerOk()
    {
        this.sendData(queryCommands.checkserverok, null);
        return waitingConfirm();
    }

    /**
     * Returns true only when OK is received.
     */
    public Boolean rehash()
    {
        this.sendData(queryCommands.rehash, null);
        return waitingConfirm();
    }

    /**
     * Each row is login, server id, two "1"/"0" flags, IP and last command. The attached server
     * object carries only the id. On failure the list comes back empty.
     */
    public ArrayList<userTcp> getTcpUsers()
    {
        this.sendData(queryCommands.lc, null);
        userTcp tempUser;
        server tempServer;
        String[] data;
        ArrayList<userTcp> tempArraylist = new ArrayList<userTcp>();
        if (waitingData() != null && tabData.size() > 1)
        {

            // Drops the header line before parsing the connection rows.
            tabData.remove(0);
            for (String value : tabData)
            {
                tempUser = new userTcp();
                tempServer = new server();
                data = explodeData(value);
                tempUser.setLogin(data[0]);
                tempServer.setId(Integer.parseInt(data[1]));
                tempUser.setSsa(getBoolean(data[2]));
                tempUser.setSa(getBoolean(data[3]));
                tempUser.setIp(data[4]);
                tempUser.setLastCommande(data[5]);
                tempUser.setServer(tempServer);
                tempArraylist.add(tempUser);
            }
            return tempArraylist;
        } else
        {
            return tempArraylist;

        }
    }

    /**
     * Sends only the user id. Returns true only when OK is received.
     */
    public Boolean kickUser(user inputUser)
    {
        this.sendData(queryCommands.kick, inputUser.getId().toString());
        return waitingConfirm();
    }

    /**
     * The first line is a header. Each row is id, IP, created, minutes and who set the ban. On
     * failure the list comes back empty.
     */
    public ArrayList<banObject> getBanList()
    {
        this.sendData(queryCommands.banlist, null);
        ArrayList<banObject> tempArrayList = new ArrayList<banObject>();
        if (waitingData() != null && tabData.size() > 1)
        {
            String[] data;
            banObject tempBanObject;
            tabData.remove(0);
            for (String value : tabData)
            {
                data = explodeData(value);
                tempBanObject = new banObject();
                tempBanObject.setId(Integer.parseInt(data[0]));
                tempBanObject.setIp(data[1]);
                tempBanObject.setCreated(data[2]);
                tempBanObject.setMins(data[3]);
                tempBanObject.setBy(data[4]);
                tempArrayList.add(tempBanObject);
            }
            return tempArrayList;
        } else
        {
            return tempArrayList;
        }
    }

    /**
     * Sends the IP and the ban length in minutes.
     */
    public Boolean addBan(banObject inputBan)
    {
        this.sendData(queryCommands.banadd, inputBan.getIp() + " " + inputBan.getMins().toString());
        return waitingConfirm();
    }

    /**
     * Removes a ban by its id.
     */
    public Boolean delBan(banObject inputBan)
    {
        this.sendData(queryCommands.bandel, inputBan.getId().toString());
        return waitingConfirm();
    }

    /**
     * Takes no argument. Returns true only when OK is received.
     */
    public Boolean clearBan()
    {
        this.sendData(queryCommands.banclear, null);
        return waitingConfirm();
    }

    /**
     * Bans by user id.
     */
    public Boolean banPlayer(user inputUser)
    {
        this.sendData(queryCommands.banplayer, inputUser.getId().toString());
        return waitingConfirm();
    }

    /**
     * Sends the setting's expression and the value, separated by a space.
     */
    public Boolean setGlobalInformation(globalSet inputGlobal, String inputValue)
    {
        this.sendData(queryCommands.globalset, inputGlobal.getExpression() + " " + inputValue);
        return waitingConfirm();
    }

    /**
     * Sends quit without waiting for a reply and returns true in every case. When sent, the status
     * stays WAITING, so a later sendData spins until decode changes it.
     */
    public Boolean closeConnection()
    {
        this.sendData(queryCommands.quit, null);
        return true;
    }

    /**
     * Reports whether the greeting has ever been seen.
     */
    public Boolean getConnected()
    {
        return connected;
    }

    public void setDebug(Boolean debug)
    {
        this.debug = debug;
    }

    public Boolean getDebug()
    {
        return this.debug;
    }
    
    /**
     * Returns the selected server object itself, which later selectServer, getServerInformations
     * and getChannelList calls may change.
     */
    public server getServer_sel()
    {
        return this.server_sel;
    }
}
