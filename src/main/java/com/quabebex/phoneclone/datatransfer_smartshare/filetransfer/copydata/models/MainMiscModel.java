package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds three lists: contacts, events and call logs. All three fields are static, so every
 * instance, including one built by the no-argument constructor, reads and writes the same shared
 * lists. Calling the full constructor or any setter replaces the list seen through every other
 * instance. Java serialization skips static fields, so a serialized instance carries none of these
 * lists.
 */
public class MainMiscModel implements Serializable {

    public static ArrayList<ContactsModel> contacts;
    public static ArrayList<EventsModel> events;
    public static ArrayList<CallLogModel> callLogs;


    public MainMiscModel(){}

    /**
     * Assigns through this, but the targets are static, so the lists passed here replace those of
     * all instances.
     */
    public MainMiscModel(ArrayList<ContactsModel> contacts, ArrayList<EventsModel> events, ArrayList<CallLogModel> callLogs) {
        this.contacts = contacts;
        this.events = events;
        this.callLogs = callLogs;
    }

    public ArrayList<ContactsModel> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<ContactsModel> contacts) {
        this.contacts = contacts;
    }

    public ArrayList<EventsModel> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<EventsModel> events) {
        this.events = events;
    }

    public ArrayList<CallLogModel> getCallLogs() {
        return callLogs;
    }

    public void setCallLogs(ArrayList<CallLogModel> callLogs) {
        this.callLogs = callLogs;
    }

    @Override
    public String toString() {
        // Prints the current shared static lists, not values captured when this instance was
        // built.
        return "MainMiscModel{" +
                "contacts=" + contacts +
                ", events=" + events +
                ", callLogs=" + callLogs +
                '}';
    }
}
