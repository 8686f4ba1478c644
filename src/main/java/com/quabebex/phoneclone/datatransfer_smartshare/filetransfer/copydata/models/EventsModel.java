package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

import java.io.Serializable;

/**
 * A calendar event sent with the contacts (under "eventList", which no screen of this version fills).
 */
public class EventsModel implements Serializable {
}
