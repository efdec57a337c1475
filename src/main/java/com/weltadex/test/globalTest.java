/*
 * Runs a manual end-to-end check against a server query connection: connect, log in as server
 * admin, find a server by a name fragment, select it and print its channel names. Every library
 * exception is logged, and the finally block ends the process whether or not a step failed.
 */
package com.weltadex.test;

import com.weltadex.exception.jtscException;
import com.weltadex.exception.jtscExceptionChannel;
import com.weltadex.exception.jtscExceptionServer;
import com.weltadex.exception.jtscExceptionUser;
import com.weltadex.object.channel;
import com.weltadex.object.server;
import com.weltadex.persistant.jtscPersistant;

import java.util.logging.Level;
import java.util.logging.Logger;

public class globalTest{

    public globalTest(){
        jtscPersistant instance = new jtscPersistant();
        try {
            //on se connecte au serverQuery
            instance.connect("localhost", 51234);
            //Login Query Admin
            instance.sLogin("superadmin", "password");
            
            //select serveur de test
            server serverExemple = (server) instance.find(server.class , "qsd");
            // A String lookup returns the first server whose name contains "qsd"; with no match
            // find throws, so the value is non-null here.
            System.out.println(serverExemple.getName());    //affiche le nom du serveur
            // Throws if the found server is offline.
            instance.selectServer(serverExemple);
            instance.getCoreSystem().getChannelList();
            for(channel value : serverExemple.getChannelList()){
                System.out.println(value.getName());
            }
        } catch (jtscExceptionUser ex) {
            Logger.getLogger(globalTest.class.getName()).log(Level.SEVERE, null, ex);
        } catch (jtscExceptionServer ex) {
            Logger.getLogger(globalTest.class.getName()).log(Level.SEVERE, null, ex);
        } catch (jtscExceptionChannel ex) {
            Logger.getLogger(globalTest.class.getName()).log(Level.SEVERE, null, ex);
        } catch (jtscException ex) {
            Logger.getLogger(globalTest.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            // exitAndQuit closes the connection and calls System.exit(1), so the constructor never
            // returns.
            instance.exitAndQuit();
        }
    }
    
    public static void main(String[] args){
        new globalTest();
    }

}
