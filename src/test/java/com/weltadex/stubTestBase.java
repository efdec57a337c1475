package com.weltadex;

import com.weltadex.core.jtscCore;
import com.weltadex.persistant.jtscPersistant;
import com.weltadex.stubs.queryPortStub;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the query port stand-in from its seed on a free port, and connects a superadmin to it.
 */
public abstract class stubTestBase {

    protected queryPortStub stub;
    protected jtscPersistant instance;
    protected jtscCore core;
    private ArrayList<jtscPersistant> connections = new ArrayList<jtscPersistant>();

    @BeforeEach
    void startStub() throws IOException {
        stub = new queryPortStub(0, "stubs/seed.txt").start();
        instance = connect();
        core = instance.getCoreSystem();
        instance.sLogin("superadmin", "password");
    }

    @AfterEach
    void stopStub() throws IOException {
        for (jtscPersistant value : connections) {
            value.getCoreSystem().closeConnection();
        }
        stub.close();
    }

    /**
     * A new connection to the stand-in, not logged in.
     */
    protected jtscPersistant connect() {
        jtscPersistant tempInstance = new jtscPersistant();
        tempInstance.getCoreSystem().setDebug(false);
        tempInstance.connect("localhost", stub.getPort());
        connections.add(tempInstance);
        return tempInstance;
    }
}
