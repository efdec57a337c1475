package com.weltadex.core;

import com.weltadex.object.serverQuery;
import com.weltadex.type.queryCommands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runnable that opens the TCP connection inside run() and reads it line by line. sendData works
 * only after run() has created the output stream.
 */
public class jtscSocket implements  Runnable
{
     /* Debug */
    private static Boolean debug=true;

    /* Le serveur interroge */
    private serverQuery serveur;

    /* la connection tcp */
    private Socket socket;

    /* Les flux ecouteur */
    private BufferedReader Data_in;

    /* flux emetteur */
    private PrintWriter Data_out;

    private ActionListener listener;
    
    /**
     * Incremented before each event, so the first line delivered carries id 1.
     */
    private Integer req=0;

    /* Reference de la classe jtsc */
    private jtscSocket jtsSocket;
    
    /**
     * Constructeur par defaur de la classe
     */
    public jtscSocket() {
    }
    
    /**
     * Constructeur avec un objet serveur transmis
     * @param serveur
     */
    public jtscSocket(serverQuery serveur) {
        this.serveur = serveur;
    }
    
    /**
     * Permet d envoyer des donnes au serveuer teamspeak sur le flux emetteur
     * @param inputCommands : la commande de [queryCommands]
     * @param inputValue : la valeur complementaire de la requette (Exemple : vserverlist [requette] id 1
     */
    void sendData(queryCommands inputCommands,String inputValue)
    {
        // A null value sends the expression alone; an empty string still adds a trailing space
        // after it.
        if ( inputValue == null)
        {
            Data_out.println(inputCommands.getExpression());
             System.out.println("DEBUT OUT ->"+inputCommands.getExpression());
        }
        else
        {
            Data_out.println(inputCommands.getExpression() + " " + inputValue );
             System.out.println("DEBUT OUT ->"+ inputCommands.getExpression() + " " + inputValue );
        }
        
     
    }
    /**
     * Ajoute un listener en parametre
     * @param listener
     */
    public void setListener( ActionListener listener)
    {
        this.listener=listener;
    }
    /**
     * Methode principal du thread system
     */
    public void run() {
         try { 
            /* Creation de la connection*/
            socket = new Socket(serveur.getHost(), serveur.getPort());
            Data_in= new BufferedReader( new InputStreamReader( socket.getInputStream()));     
            // Autoflush is on, so each println in sendData reaches the socket at once instead of
            // waiting in the buffer.
            Data_out= new PrintWriter(new BufferedWriter(new OutputStreamWriter( socket.getOutputStream())),true);            
        } catch (UnknownHostException ex) {
            Logger.getLogger(jtscSocket.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(jtscSocket.class.getName()).log(Level.SEVERE, null, ex);
        }
        // If the Socket constructor throws, socket stays null, this loop is skipped and run()
        // returns.
        while (socket != null && !socket.isClosed() )
        {
            try {
                String v;
                /* Permet de duminuer la charge du CPU*/
                Thread.sleep(10);
                    // readLine blocks until a full line arrives and returns null at end of stream,
                    // once the server has closed the connection; that ends the loop.
                    v=Data_in.readLine();
                    if (v == null)
                    {
                        break;
                    }
                    // Lines read while no listener is set are dropped, not queued.
                    if (listener != null)
                    {
                        // The event source is the socket and the command string is the raw line.
                        listener.actionPerformed(new ActionEvent(this.socket, ++this.req, v));
                    }
                } catch (IOException ex) {
                Logger.getLogger(jtscSocket.class.getName()).log(Level.SEVERE, null, ex);
                    // A read error, such as a reset connection, ends the loop.
                    break;
                } catch (InterruptedException ex) {
                    // An interrupt ends the loop.
                    Logger.getLogger(jtscSocket.class.getName()).log(Level.SEVERE, null, ex);
                    break;
                }
        }
        // However the loop ends, the socket and its streams are closed.
        if (socket != null)
        {
            try {
                socket.close();
            } catch (IOException ex) {
                Logger.getLogger(jtscSocket.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    /**
     * Change les valeurs du serveur passe en parametre
     * @param serveur
     */
    public void setServeur(serverQuery serveur)
    {
        this.serveur=serveur;
    }
     /**
     * Retourne une reference sur l objet serveurQuery
     */
    public serverQuery getServeur() {
        return serveur;
    }
}
