package net.obj;

import java.util.HashMap;

/** Stand-in for the shared entity object (an office or managing entity) and its field map; for the board reports it also holds its offers under AGR_OFE_TAULELL. */
public class InfoEntidad extends HashMap {
}
